/*
 * Returns a parameterless composable lambda that renders NusvGameScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.lambdas.NusvGameScreen

internal fun NavRoute42Content(navController: NavHostController): @Composable () -> Unit = {
    NusvGameScreen(navController)
}
