/*
 * Shows the game result destination by running GameResultEntryContent inside NavBlurFx, which
 * receives the forward flag chosen at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class GameResultRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(forward) {
            // Each composition builds a fresh GameResultEntryContent and calls it immediately.
            GameResultEntryContent(navController)()
        }
    }
}
