/*
 * Keeps one shared composable slot that emits no UI when invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #1 · Empty Body */
internal object SettingsDialogsLambda1 {
    val instance: @Composable () -> Unit = {}
}
