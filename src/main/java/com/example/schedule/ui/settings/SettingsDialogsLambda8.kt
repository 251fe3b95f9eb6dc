/*
 * Exposes one stateless composable that leaves the UI tree unchanged.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #8 · Empty Body */
internal object SettingsDialogsLambda8 {
    val instance: @Composable () -> Unit = {}
}
