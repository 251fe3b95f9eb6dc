/*
 * Wraps LiarGameScreen in a callable holder so that LiarGameEntry can show it using only the
 * navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.liar.LiarGameScreen

internal class LiarGameEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        LiarGameScreen(navController = navController)
    }
}
