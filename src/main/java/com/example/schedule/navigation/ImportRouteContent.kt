/*
 * Builds the import destination: invoke wraps ImportRouteBody in NavBlurFx and hands on the
 * forward flag given at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ImportRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The body is recreated per composition; only the controller carries over, so the screen
        // manages its own state.
        NavBlurFx(forward) { ImportRouteBody(navController).invoke() }
    }
}
