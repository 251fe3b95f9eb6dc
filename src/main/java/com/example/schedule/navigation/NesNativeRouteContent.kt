/*
 * Builds this route's destination body. It reads romName and roomId from the back stack entry,
 * then wraps the NesNativeScreen content in NavBlurFx.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun NesNativeRouteContent(animate: Boolean, navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val romName = backStackEntry.arguments?.getString("romName").orEmpty()
    val roomId = backStackEntry.arguments?.getString("roomId").orEmpty()
    NavBlurFx(animate, content = NavRoute52Content(navController, romName, roomId))
}
