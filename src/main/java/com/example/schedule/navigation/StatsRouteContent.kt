/*
 * Renders StatsEntryContent inside NavBlurFx and hands it the forward flag that was fixed when
 * this entry was constructed.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class StatsRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(forward) {
            // The content holder is recreated and invoked on every composition.
            StatsEntryContent(navController)()
        }
    }
}
