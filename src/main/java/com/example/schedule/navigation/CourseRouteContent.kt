/*
 * Renders CourseDetailScreen with the shared nav controller inside NavBlurFx, using the animated
 * flag as its enabled switch.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.detail.CourseDetailScreen

@Composable
fun CourseRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        CourseDetailScreen(navController)
    }
}
