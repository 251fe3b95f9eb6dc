/*
 * Renders VocabDetailScreen with the shared nav controller inside NavBlurFx, passing the animated
 * flag as its enabled switch.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.vocab.VocabDetailScreen

@Composable
fun VocabDetailRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        VocabDetailScreen(navController)
    }
}
