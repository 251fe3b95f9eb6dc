/*
 * Composable slot whose only content is IconSkinPreview called with 15.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda6 {
    val lambda6: @Composable () -> Unit = {
        IconSkinPreview(15)
    }
}
