/*
 * Returns a composable lambda that renders NusvAiGameScreen. It captures mode and difficulty when
 * built, and NavRoute45 has already replaced any missing value with a default.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.lambdas.NusvAiGameScreen

internal fun NavRoute45Content(navController: NavHostController, mode: String, difficulty: String): @Composable () -> Unit = {
    NusvAiGameScreen(navController, mode, difficulty)
}
