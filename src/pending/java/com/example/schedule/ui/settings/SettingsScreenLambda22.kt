/*
 * Composes ThemeGradientPreview with the constant argument 30 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda22 {
  @Composable operator fun invoke() { ThemeGradientPreview(30)
  }
}
