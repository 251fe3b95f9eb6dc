/*
 * Composable slot whose only content is IconSkinPreview called with 17.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda8 {
    val lambda8: @Composable () -> Unit = {
        IconSkinPreview(17)
    }
}
