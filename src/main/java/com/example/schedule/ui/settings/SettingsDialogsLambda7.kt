/*
 * Offers a shared composable placeholder whose body emits nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #7 · Empty Body */
internal object SettingsDialogsLambda7 {
    val instance: @Composable () -> Unit = {}
}
