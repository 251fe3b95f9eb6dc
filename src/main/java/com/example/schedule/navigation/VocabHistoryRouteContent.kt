/*
 * Builds this route's destination body, a lambda of the form Navigation Compose's composable()
 * accepts, which wraps NavRoute54Content's lambda in NavBlurFx with the animate flag.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun VocabHistoryRouteContent(animate: Boolean, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NavBlurFx(animate, content = NavRoute54Content(navController))
}
