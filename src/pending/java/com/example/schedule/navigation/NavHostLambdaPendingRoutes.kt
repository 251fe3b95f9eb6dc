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
        route = "week",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { WeekRouteContent(enabled, navController)(this, it) }
    )
    composable(
        route = "discover",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { DiscoverRouteContent(enabled, navController)(this, it) }
    )
    composable(
        route = "campusMe",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { CampusMeRouteContent(enabled, navController)(this, it) }
    )
    composable(
        route = "score",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { ScoreRouteContent(enabled, navController) }
    )
    composable(
        route = "memo",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { MemoRouteContent(enabled, navController) }
    )
    composable(
        route = "settings",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { SettingsRouteContent(enabled, navController) }
    )
    // id is declared as a String even when it looks numeric, so course/42 delivers the
    // text "42".
    composable(
        route = "course/{id}",
        arguments = listOf(navArgument("id") { type = NavType.StringType }),

        content = { CourseRouteContent(enabled, navController) }
    )
    composable(
        route = "import",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { ImportRouteContent(enabled, navController)(this, it) }
    )
    composable(
        route = "exam",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { ExamRouteContent(enabled, navController)(this, it) }
    )
    composable(
        route = "memoEdit",
        arguments = emptyList(),
        deepLinks = emptyList(),

        content = { MemoEditRouteContent(enabled, navController)(this, it) }
    )
    // friend reuses the argument name id, which course and courseEdit also use. Each
    // destination keeps its own argument set, so the shared name does not clash; here
    // it is a Long, the friend's row id.
    composable(
        route = "friend/{id}",
        arguments = listOf(navArgument("id") { type = NavType.LongType }),

        content = { FriendRouteContent(enabled, navController)(this, it) }
    )
}
