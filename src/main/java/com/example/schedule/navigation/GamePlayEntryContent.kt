/*
 * Wraps GamePlayScreen in a callable holder so that GamePlayEntry can show it using only the
 * navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.game.GamePlayScreen

internal class GamePlayEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        GamePlayScreen(navController = navController)
    }
}
