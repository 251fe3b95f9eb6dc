/*
 * Composable slot whose only content is IconSkinPreview called with 13.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda4 {
    val lambda4: @Composable () -> Unit = {
        IconSkinPreview(13)
    }
}
