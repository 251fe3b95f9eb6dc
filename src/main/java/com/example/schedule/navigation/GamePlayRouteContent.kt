/*
 * Shows the game play destination by running GamePlayEntryContent inside NavBlurFx, with the
 * forward flag set at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class GamePlayRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(forward) {
            // Each composition builds a fresh GamePlayEntryContent and calls it immediately.
            GamePlayEntryContent(navController)()
        }
    }
}
