/*
 * Composable slot whose only content is IconSkinPreview called with 16.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda7 {
    val lambda7: @Composable () -> Unit = {
        IconSkinPreview(16)
    }
}
