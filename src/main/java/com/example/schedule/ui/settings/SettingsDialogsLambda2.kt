/*
 * Provides a single reusable composable that draws nothing when called.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #2 · Empty Body */
internal object SettingsDialogsLambda2 {
    val instance: @Composable () -> Unit = {}
}
