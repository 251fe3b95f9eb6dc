/*
 * Builds this route's destination body, a lambda of the form Navigation Compose's composable()
 * accepts, which wraps the ArcadeLobbyScreen content from NavRoute46Content in NavBlurFx.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun ArcadeLobbyRouteContent(animate: Boolean, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NavBlurFx(animate, content = NavRoute46Content(navController))
}
