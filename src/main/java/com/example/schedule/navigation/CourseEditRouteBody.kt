/*
 * Keeps the NavHostController and, when invoked inside a composition, draws courseEditScreen with
 * that same controller.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.edit.courseEditScreen

class CourseEditRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        courseEditScreen(navController)
    }
}
