/*
 * Draws the home destination: when the navigation host invokes it with a content scope and
 * back-stack entry, it ignores both and shows HomeScreen inside NavBlurFx, forwarding the animated
 * flag.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.home.HomeScreen

internal class HomeRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { HomeScreen(navController) }
    }
}
