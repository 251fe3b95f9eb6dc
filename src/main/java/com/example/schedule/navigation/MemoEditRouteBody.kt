/*
 * Stores the NavHostController and, invoked from a composable, renders MemoEditScreen with it.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.memo.MemoEditScreen

class MemoEditRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        MemoEditScreen(navController)
    }
}
