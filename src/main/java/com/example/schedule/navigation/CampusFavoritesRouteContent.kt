/*
 * Hosts CampusFavoritesScreen as a navigation destination, composed as NavBlurFx content with this
 * entry's direction flag.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusFavoritesScreen

class CampusFavoritesRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    /**
     * Matches the two values a navigation-compose destination supplies; the favorites screen
     * receives only navController, never the back-stack entry.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NavBlurFx(isForward) {
            CampusFavoritesScreen(navController)
        }
    }
}
