/*
 * Shows the question "撤销线上课表页？", asking whether to revoke the online schedule page.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda36 {
  @Composable operator fun invoke() { Text("撤销线上课表页？") }
}
