/*
 * Draws the word-list destination inside NavBlurFx, forwarding the animated flag, and opens the
 * screen on the tab named by the entry's arguments.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwWordListScreen

internal class TwWordsRouteContent(
    private val animated: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry) {
        NavBlurFx(animated) {
            // With no arguments bundle the initial tab falls back to 0, and Bundle.getInt also
            // returns 0 for a missing "tab" key.
            TwWordListScreen(
                initialTab = entry.arguments?.getInt("tab") ?: 0,
                navController = navController
            )
        }
    }
}
