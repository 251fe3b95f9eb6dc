/*
 * Builds the stats-detail destination: invoke hosts StatsDetailRouteBody in NavBlurFx, handing it
 * the forward flag set at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class StatsDetailRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The body is rebuilt on every composition and keeps just the controller, so it holds no
        // state.
        NavBlurFx(forward) { StatsDetailRouteBody(navController).invoke() }
    }
}
