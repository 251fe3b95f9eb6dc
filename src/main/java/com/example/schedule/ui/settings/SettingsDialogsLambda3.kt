/*
 * Holds one no-argument composable whose invocation adds nothing to composition.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #3 · Empty Body */
internal object SettingsDialogsLambda3 {
    val instance: @Composable () -> Unit = {}
}
