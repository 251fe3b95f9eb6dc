/*
 * Composes SchedulePreviewGradient with the fixed argument 24 each time it is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda16 {
  @Composable operator fun invoke() { SchedulePreviewGradient(24)
  }
}
