/*
 * Renders the ShareEntryContent destination inside NavBlurFx, passing along the forward flag
 * fixed at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class DiscoverRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(forward) {
            // A new content holder is built and invoked on every composition, so only
            // navController carries over.
            ShareEntryContent(navController)()
        }
    }
}
