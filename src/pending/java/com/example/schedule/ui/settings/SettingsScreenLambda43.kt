/*
 * Composable slot that only calls SkinPreview5, which takes no arguments.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda43 {
    val lambda43: @Composable () -> Unit = {
        SkinPreview5()
    }
}
