/*
 * The route registrations of NavHostLambda whose route contents wait under src/pending (their
 * screens are not in the build yet). Moved here unchanged from NavHostLambda's route branch; each
 * block goes back into that branch (and this file away) once its route content compiles.
 */
package com.example.schedule.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

internal fun NavGraphBuilder.pendingRoutes(enabled: Boolean, navController: NavHostController) {
    // Routes with no placeholder are registered with empty argument and deep link
    // lists, so navigating to them takes no parameters and the literal route string is
    // all that matches.
    composable(
        route = "settings",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { SettingsRouteContent(enabled, navController) }
    )
}
