/*
 * Draws the campus destination: on invocation it shows CampusScreen inside NavBlurFx with the
 * stored animated flag and controller, leaving the content scope and back-stack entry unused.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusScreen

internal class CampusRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { CampusScreen(navController) }
    }
}
