/*
 * Builds this route's destination body. It reads mode and difficulty from the back stack entry,
 * then wraps the NusvAiGameScreen content in NavBlurFx.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun NusvAiRouteContent(animate: Boolean, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val mode = backStackEntry.arguments?.getString("mode") ?: "ai"
    val difficulty = backStackEntry.arguments?.getString("difficulty") ?: "MEDIUM"
    NavBlurFx(animate, content = NavRoute45Content(navController, mode, difficulty))
}
