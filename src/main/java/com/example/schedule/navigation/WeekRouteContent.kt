/*
 * Renders WeekScheduleScreen as a navigation destination, wrapping it in NavBlurFx with the
 * direction fixed when this entry was built.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.week.WeekScheduleScreen

class WeekRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // isForward never changes after construction, so each recomposition passes NavBlurFx the
        // same value.
        NavBlurFx(isForward) {
            WeekScheduleScreen(navController)
        }
    }
}
