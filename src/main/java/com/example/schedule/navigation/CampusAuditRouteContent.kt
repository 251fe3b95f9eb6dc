/*
 * Composes CampusAuditScreen directly with navController, without NavBlurFx or a direction flag.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.campus.CampusAuditScreen

@Suppress("unused")
class CampusAuditRouteContent(
    val navController: NavHostController
) {
    /**
     * Takes no arguments, unlike the scope and back-stack parameters of the other entries.
     */
    @Composable
    operator fun invoke() {
        CampusAuditScreen(navController)
    }
}
