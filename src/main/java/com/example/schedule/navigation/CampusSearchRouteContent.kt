/*
 * Renders CampusSearchScreen as a navigation destination, wrapped by NavBlurFx with the direction
 * flag given at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusSearchScreen

class CampusSearchRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    /**
     * Parameters follow the navigation-compose content call; only navController is forwarded to
     * the search screen.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NavBlurFx(isForward) {
            CampusSearchScreen(navController)
        }
    }
}
