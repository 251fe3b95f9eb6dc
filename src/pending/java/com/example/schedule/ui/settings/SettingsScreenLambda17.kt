/*
 * Composes ThemeGradientPreview with the fixed argument 25 each time it is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda17 {
  @Composable operator fun invoke() { ThemeGradientPreview(25)
  }
}
