/*
 * Builds the friend-detail destination: invoke runs FriendDetailRouteBody within NavBlurFx,
 * passing along the forward flag from construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class FriendRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A new body per composition retains only the controller, so nothing else persists across
        // recompositions here.
        NavBlurFx(forward) { FriendDetailRouteBody(navController).invoke() }
    }
}
