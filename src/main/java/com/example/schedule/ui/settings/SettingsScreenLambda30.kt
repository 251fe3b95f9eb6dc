/*
 * Shows the label "取消" (Cancel), and its RowScope receiver means it can only be called inside a
 * row scope.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda30 {
  @Composable operator fun RowScope.invoke() { Text("取消") }
}
