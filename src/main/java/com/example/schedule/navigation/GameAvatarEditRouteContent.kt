/*
 * Shows the avatar editing destination by running GameAvatarEditEntryContent inside NavBlurFx,
 * which receives the forward flag chosen at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class GameAvatarEditRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(forward) {
            // Each composition builds a fresh GameAvatarEditEntryContent and calls it immediately.
            GameAvatarEditEntryContent(navController)()
        }
    }
}
