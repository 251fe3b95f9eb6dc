/*
 * Returns a parameterless composable lambda that renders NusvLobbyScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.lambdas.NusvLobbyScreen

internal fun NavRoute40Content(navController: NavHostController): @Composable () -> Unit = {
    NusvLobbyScreen(navController)
}
