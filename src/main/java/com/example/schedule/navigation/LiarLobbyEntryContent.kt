/*
 * Wraps LiarLobbyScreen in a callable holder so that LiarLobbyEntry can show it using only the
 * navController passed in.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.liar.LiarLobbyScreen

internal class LiarLobbyEntryContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        LiarLobbyScreen(navController = navController)
    }
}
