/*
 * Returns a parameterless composable lambda that renders ArcadeGameScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.arcade.ArcadeGameScreen

internal fun NavRoute48Content(navController: NavHostController): @Composable () -> Unit = {
    ArcadeGameScreen(navController)
}
