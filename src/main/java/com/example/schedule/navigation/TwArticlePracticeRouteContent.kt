/*
 * Draws the article-practice destination: each invocation shows TwArticlePracticeScreen inside
 * NavBlurFx using the stored animated flag and controller, and ignores the content scope and
 * back-stack entry it receives.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwArticlePracticeScreen

internal class TwArticlePracticeRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { TwArticlePracticeScreen(navController) }
    }
}
