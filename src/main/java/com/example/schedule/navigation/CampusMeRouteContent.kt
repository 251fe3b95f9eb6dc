/*
 * Shows CampusProfileScreen inside NavBlurFx, passing the stored isForward flag and the shared
 * navController to the screen.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusProfileScreen

class CampusMeRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both values come from the constructor and stay fixed, so recompositions render the same
        // direction.
        NavBlurFx(isForward) {
            CampusProfileScreen(navController)
        }
    }
}
