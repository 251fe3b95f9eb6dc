/*
 * Composes ThemeGradientPreview with the constant argument 26 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda18 {
  @Composable operator fun invoke() { ThemeGradientPreview(26)
  }
}
