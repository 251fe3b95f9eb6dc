/*
 * Wraps GameResultScreen in a callable holder so that GameResultEntry can show it using only the
 * navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.game.GameResultScreen

internal class GameResultEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        GameResultScreen(navController = navController)
    }
}
