/*
 * Returns a composable lambda that renders NesNativeScreen with the navController, romName and
 * roomId captured when NavRoute52 builds it.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.emu.NesNativeScreen

internal fun NavRoute52Content(navController: NavHostController, romName: String, roomId: String): @Composable () -> Unit = {
    NesNativeScreen(navController, romName, roomId)
}
