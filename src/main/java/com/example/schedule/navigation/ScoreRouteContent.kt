/*
 * Hosts ScoreScreen inside NavBlurFx, enabled by the animated flag, and gives it a back callback
 * built from the nav controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.schedule.ui.score.ScoreScreen

@Composable
fun ScoreRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        // Remembered per controller, so ScoreScreen gets the same back action across
        // recompositions.
        val backAction = remember(navController) { NavBackAction(navController) }
        ScoreScreen(onBack = backAction)
    }
}
