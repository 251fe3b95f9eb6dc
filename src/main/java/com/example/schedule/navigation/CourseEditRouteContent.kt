/*
 * Builds the course-edit destination: invoke hands the forward flag to NavBlurFx, which hosts
 * CourseEditRouteBody.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CourseEditRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A new body is built on each composition and holds only the controller, so it carries no
        // state.
        NavBlurFx(forward) { CourseEditRouteBody(navController).invoke() }
    }
}
