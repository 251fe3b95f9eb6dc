/*
 * Builds the memo-edit destination: invoke places MemoEditRouteBody inside NavBlurFx, forwarding
 * the construction-time forward flag.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MemoEditRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each composition creates a new body holding only the controller; any screen state must
        // live elsewhere.
        NavBlurFx(forward) { MemoEditRouteBody(navController).invoke() }
    }
}
