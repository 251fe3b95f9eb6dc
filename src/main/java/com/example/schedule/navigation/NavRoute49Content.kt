/*
 * Returns a parameterless composable lambda that renders EmuLobbyScreen and passes it the
 * navController so the screen can navigate onward.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.emu.EmuLobbyScreen

internal fun NavRoute49Content(navController: NavHostController): @Composable () -> Unit = {
    EmuLobbyScreen(navController)
}
