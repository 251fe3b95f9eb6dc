/*
 * Renders InkScreen with the nav controller inside NavBlurFx, switched by the animated flag.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.ink.InkScreen

@Composable
fun InkRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        InkScreen(navController)
    }
}
