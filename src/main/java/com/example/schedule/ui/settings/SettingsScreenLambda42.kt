/*
 * Composable lambda with an empty body, so invoking it emits no UI.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda42 {
    val lambda42: @Composable () -> Unit = {}
}
