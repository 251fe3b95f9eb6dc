/*
 * Draws the stats destination: on invocation it ignores the content scope and back-stack entry and
 * shows TwStatsScreen within NavBlurFx, using the animated flag given at construction.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwStatsScreen

internal class TwStatsRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { TwStatsScreen(navController) }
    }
}
