/*
 * Composes ThemeGradientPreview with the constant argument 32 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda25 {
  @Composable operator fun invoke() { ThemeGradientPreview(32)
  }
}
