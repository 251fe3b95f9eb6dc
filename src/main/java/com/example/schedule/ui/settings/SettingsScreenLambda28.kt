/*
 * Shows the plain title text "课表二维码", meaning schedule QR code, with default text styling.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda28 {
  @Composable operator fun invoke() { Text("课表二维码") }
}
