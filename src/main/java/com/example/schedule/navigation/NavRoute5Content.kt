/*
 * Returns a parameterless composable lambda that renders TwHubScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwHubScreen

internal fun NavRoute5Content(navController: NavHostController): @Composable () -> Unit = {
    TwHubScreen(navController)
}
