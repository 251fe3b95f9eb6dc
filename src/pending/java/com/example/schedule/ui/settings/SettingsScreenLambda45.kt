/*
 * Composable slot whose only content is IconSkinPreview called with 9.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda45 {
    val lambda45: @Composable () -> Unit = {
        IconSkinPreview(9)
    }
}
