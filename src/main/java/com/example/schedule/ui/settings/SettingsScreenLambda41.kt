/*
 * Composable fixed text prompting for a nickname of at most 12 characters.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda41 {
    val lambda41: @Composable () -> Unit = {
        Text("输入昵称（最多 12 字）")
    }
}
