/*
 * Draws the settings destination for the navigation host, wrapping TwSettingsScreen in NavBlurFx
 * with the stored animated flag; the content scope and back-stack entry passed in are unused.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwSettingsScreen

internal class TwSettingsRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { TwSettingsScreen(navController) }
    }
}
