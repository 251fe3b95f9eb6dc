/*
 * Composable slot whose only content is IconSkinPreview called with 10.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda46 {
    val lambda46: @Composable () -> Unit = {
        IconSkinPreview(10)
    }
}
