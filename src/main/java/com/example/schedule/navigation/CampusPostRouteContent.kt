/*
 * Displays CampusPostDetailScreen for a navigation destination, nesting it in NavBlurFx with the
 * constructor's direction flag.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusPostDetailScreen

class CampusPostRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    /**
     * Invoked with the scope and back-stack entry supplied at navigation time; the screen is
     * handed only navController, not the back-stack entry.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NavBlurFx(isForward) {
            CampusPostDetailScreen(navController)
        }
    }
}
