/*
 * Renders NoticeScreen as a navigation destination, nested as the content of NavBlurFx with this
 * entry's direction flag.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.notice.NoticeScreen

class NoticesRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    /**
     * Takes the scope and back-stack entry a navigation-compose destination supplies; only
     * navController reaches the screen.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NavBlurFx(isForward) {
            NoticeScreen(navController)
        }
    }
}
