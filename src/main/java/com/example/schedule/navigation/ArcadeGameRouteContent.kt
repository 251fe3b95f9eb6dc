/*
 * Builds this route's destination body, a lambda of the form Navigation Compose's composable()
 * accepts, which wraps the ArcadeGameScreen content from NavRoute48Content in NavBlurFx.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun ArcadeGameRouteContent(animate: Boolean, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NavBlurFx(animate, content = NavRoute48Content(navController))
}
