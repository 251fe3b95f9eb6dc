/*
 * Holds the NavHostController and, when invoked from composable code, renders ImportScreen using
 * it.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.imports.ImportScreen

class ImportRouteBody(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        ImportScreen(navController)
    }
}
