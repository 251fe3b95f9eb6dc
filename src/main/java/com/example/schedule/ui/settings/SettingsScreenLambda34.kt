/*
 * Invoking this composes nothing, because its body contains no calls at all.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// Empty composable lambda of SettingsScreen.kt
object SettingsScreenLambda34 {
  @Composable operator fun invoke() {}
}
