/*
 * Composable slot that only calls SkinPreview7, which takes no arguments.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda44 {
    val lambda44: @Composable () -> Unit = {
        SkinPreview7()
    }
}
