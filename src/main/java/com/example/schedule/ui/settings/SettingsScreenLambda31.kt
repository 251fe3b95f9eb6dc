/*
 * Shows the question "生成新链接？", asking whether to generate a new link, in default style.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda31 {
  @Composable operator fun invoke() { Text("生成新链接？") }
}
