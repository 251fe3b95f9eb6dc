/*
 * Keeps a reusable composable that contributes no nodes when composed.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

/** SettingsDialogs 侧 · Lambda #11 · Empty Body */
internal object SettingsDialogsLambda11 {
    val instance: @Composable () -> Unit = {}
}
