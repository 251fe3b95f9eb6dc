/*
 * Wraps GameAvatarEditScreen in a callable holder so that GameAvatarEditEntry can show it using
 * only the navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.game.GameAvatarEditScreen

internal class GameAvatarEditEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        GameAvatarEditScreen(navController = navController)
    }
}
