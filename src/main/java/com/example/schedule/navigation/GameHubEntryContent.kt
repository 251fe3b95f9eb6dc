/*
 * Wraps GameHubScreen in a callable holder so that GameHubEntry can show it using only the
 * navController it was given.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.game.GameHubScreen

internal class GameHubEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        GameHubScreen(navController = navController)
    }
}
