/*
 * Returns a parameterless composable lambda that renders VocabHistoryScreen and passes the
 * navController by name, so the screen can navigate away.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.vocab.VocabHistoryScreen

internal fun NavRoute54Content(navController: NavHostController): @Composable () -> Unit = {
    VocabHistoryScreen(navController = navController)
}
