/*
 * Composable slot whose only content is IconSkinPreview called with 18.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda9 {
    val lambda9: @Composable () -> Unit = {
        IconSkinPreview(18)
    }
}
