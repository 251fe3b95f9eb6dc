/*
 * Draws the articles destination for the navigation host, wrapping TwArticlesScreen in NavBlurFx
 * with the stored animated flag; neither the content scope nor the back-stack entry is read.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwArticlesScreen

internal class TwArticlesRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) { TwArticlesScreen(navController) }
    }
}
