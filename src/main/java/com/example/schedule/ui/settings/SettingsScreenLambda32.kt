/*
 * Shows a notice that the current link stops working at once and that sharing needs the new one,
 * while the schedule content stays unchanged.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda32 {
  @Composable operator fun invoke() { Text("当前链接将立即失效，之后分享请用新链接。课表内容不变，仅换地址。") }
}
