/*
 * Shows NoticeDetailScreen inside NavBlurFx, passing the stored direction flag and forwarding
 * navController unchanged.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.notice.NoticeDetailScreen

class NoticeDetailRouteContent(
    val isForward: Boolean,
    val navController: NavHostController
) {
    /**
     * Same shape as a navigation-compose destination's content call; neither the animation scope
     * nor the back-stack entry reaches the screen.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NavBlurFx(isForward) {
            NoticeDetailScreen(navController)
        }
    }
}
