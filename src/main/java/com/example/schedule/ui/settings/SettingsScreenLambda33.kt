/*
 * Shows "撤销" (revoke) in the error color, which is read from MaterialTheme at composition so it
 * follows the current theme; it needs a RowScope receiver.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda33 {
  @Composable operator fun RowScope.invoke() { Text("撤销", color = MaterialTheme.colorScheme.error) }
}
