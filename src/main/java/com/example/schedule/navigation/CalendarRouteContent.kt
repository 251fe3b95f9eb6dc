/*
 * Draws the calendar destination for the navigation host, placing CalendarScreen in NavBlurFx with
 * the animated flag fixed at construction; the content scope and back-stack entry go unused.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.calendar.CalendarScreen

internal class CalendarRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { CalendarScreen(navController) }
    }
}
