/*
 * Holds the NavHostController and, when invoked within a composable, renders FriendDetailScreen
 * using that controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.share.FriendDetailScreen

class FriendDetailRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        FriendDetailScreen(navController)
    }
}
