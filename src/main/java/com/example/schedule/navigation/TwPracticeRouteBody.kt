/*
 * Keeps the NavHostController and, when invoked from composable code, draws TwPracticeScreen with
 * that same controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.anchor.TwPracticeScreen

class TwPracticeRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        TwPracticeScreen(navController)
    }
}
