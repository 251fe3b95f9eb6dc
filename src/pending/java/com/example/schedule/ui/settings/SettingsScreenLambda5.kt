/*
 * Composable slot whose only content is IconSkinPreview called with 14.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda5 {
    val lambda5: @Composable () -> Unit = {
        IconSkinPreview(14)
    }
}
