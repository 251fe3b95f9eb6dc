/*
 * Wraps StatsScreen in a callable holder so that StatsEntry can invoke it with only the shared
 * navController.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.stats.StatsScreen

internal class StatsEntryContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        StatsScreen(navController = navController)
    }
}
