/*
 * Composes ThemeGradientPreview with the constant argument 29 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda21 {
  @Composable operator fun invoke() { ThemeGradientPreview(29)
  }
}
