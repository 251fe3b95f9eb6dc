/*
 * Composes CampusHotRankScreen inside NavBlurFx, using this entry's isForward flag and passing
 * navController straight through.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusHotRankScreen

class CampusHotRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The direction comes from construction, so one instance always renders with the same
        // isForward.
        NavBlurFx(isForward) {
            CampusHotRankScreen(navController)
        }
    }
}
