/*
 * Wraps GameLobbyScreen in a callable holder so that GameLobbyEntry can show it using only the
 * navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.game.GameLobbyScreen

internal class GameLobbyEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        GameLobbyScreen(navController = navController)
    }
}
