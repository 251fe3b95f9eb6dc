/*
 * Composes ThemeGradientPreview with the constant argument 31 on every invocation.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda24 {
  @Composable operator fun invoke() { ThemeGradientPreview(31)
  }
}
