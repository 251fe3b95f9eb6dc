/*
 * Navigates to the pending game route if one is set, clearing the manager's pending play route
 * before navigating.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.State
import androidx.navigation.NavController

class ArcadeAutoNavigate(
    private val pendingRouteState: State<String?>,
    private val viewModel: ArcadeViewModel,
    private val navController: NavController,
) {
    suspend fun run() {
        val path = pendingRouteState.value
        if (path != null) {
            viewModel.gameManager.pendingPlayRoute.value = null
            // launchSingleTop keeps a repeated call from stacking a second copy of the game
            // screen.
            navController.navigate("arcadeGame/$path") { launchSingleTop = true }
        }
    }
}
