/*
 * Hosts CampusMsgsScreen as a navigation destination, composed as the content lambda of NavBlurFx
 * with this entry's isForward.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusMsgsScreen

class CampusMsgsRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // isForward comes from the constructor value on every composition, never from
        // backStackEntry.
        NavBlurFx(isForward) {
            CampusMsgsScreen(navController)
        }
    }
}
