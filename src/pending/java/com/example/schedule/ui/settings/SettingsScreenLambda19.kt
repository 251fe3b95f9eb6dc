/*
 * Composes ThemeGradientPreview with the constant argument 27 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda19 {
  @Composable operator fun invoke() { ThemeGradientPreview(27)
  }
}
