/*
 * Builds the TwPractice destination: invoke wraps TwPracticeRouteBody in NavBlurFx and forwards
 * the flag fixed at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TwPracticeRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The body is created anew on each composition, keeping only the controller, so it carries
        // no state.
        NavBlurFx(forward) { TwPracticeRouteBody(navController).invoke() }
    }
}
