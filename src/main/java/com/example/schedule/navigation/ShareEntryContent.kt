/*
 * Wraps ShareScreen in a callable holder that gives it the navController supplied when the holder
 * was constructed.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.share.ShareScreen

internal class ShareEntryContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        ShareScreen(navController = navController)
    }
}
