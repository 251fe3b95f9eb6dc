/*
 * Keeps the NavHostController and, when invoked inside composition, draws StatsDetailScreen with
 * that same controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.stats.StatsDetailScreen

class StatsDetailRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        StatsDetailScreen(navController)
    }
}
