/*
 * Builds the exam destination: invoke runs ExamRouteBody inside NavBlurFx, passing along the
 * forward flag supplied at construction.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ExamRouteContent(
    private val forward: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A fresh body per composition keeps nothing but the controller, so no state lives in this
        // class.
        NavBlurFx(forward) { ExamRouteBody(navController).invoke() }
    }
}
