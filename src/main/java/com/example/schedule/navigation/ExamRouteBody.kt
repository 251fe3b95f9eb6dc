/*
 * Holds the NavHostController and, once invoked within composition, draws ExamScreen with that
 * controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.exam.ExamScreen

class ExamRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        ExamScreen(navController)
    }
}
