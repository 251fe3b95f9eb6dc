/*
 * Composes IconSkinPreview with the fixed argument 11 each time it is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Composable lambda of SettingsScreen.kt
object SettingsScreenLambda2 {
  @Composable operator fun invoke() { IconSkinPreview(11)
  }
}
