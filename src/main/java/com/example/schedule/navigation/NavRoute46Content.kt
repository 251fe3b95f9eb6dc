/*
 * Returns a parameterless composable lambda that renders ArcadeLobbyScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.arcade.ArcadeLobbyScreen

internal fun NavRoute46Content(navController: NavHostController): @Composable () -> Unit = {
    ArcadeLobbyScreen(navController)
}
