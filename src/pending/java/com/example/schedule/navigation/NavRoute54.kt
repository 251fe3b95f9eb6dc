/*
 * Shows LoginScreen inside NavBlurFx, with the animated flag as its enabled switch, and wires each
 * screen callback to a navigation step or a view model call. The logout-and-login action logs out
 * through AuthViewModel, then opens the login route. That route carries the previous back stack
 * entry's route as an encoded returnTo query value, and everything above home is popped. Deletion
 * goes to AiJobsViewModel.deleteJob. Back pops the stack and falls back to the More screen when
 * there is nothing to pop.
 */
package com.example.schedule.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

@Composable
fun NavRoute54(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        NavRoute54Content(navController)
    }
}

@Composable
fun NavRoute54Content(navController: NavHostController) {
    val loginVm = hiltViewModel<AuthViewModel>()
    // Keyed on the view model and controller, so the same lambda survives recompositions and is
    // rebuilt only when either changes.
    val handleLogin = remember(loginVm, navController) {
        {
            loginVm.logout()
            // Any exception while reading the back stack becomes null, and login then opens
            // without a returnTo value.
            val returnRoute = runCatching {
                navController.previousBackStackEntry?.destination?.route
                    ?.takeIf { it.isNotBlank() }
            }.getOrNull()
            val target = buildString {
                append(Routes.LOGIN)
                if (!returnRoute.isNullOrBlank()) {
                    // Picks the right separator, so a previous route "memo" on a login route
                    // without '?' gives login?returnTo=memo; Uri.encode escapes characters like
                    // '/' and '?' so the route stays one query value.
                    append(if (Routes.LOGIN.contains('?')) "&" else "?")
                    append("returnTo=")
                    append(Uri.encode(returnRoute))
                }
            }
            navController.navigate(target) {
                // Entries above home are dropped without saving state, and restoreState false
                // keeps any earlier saved state from coming back.
                popUpTo(Routes.HOME) { saveState = false }
                launchSingleTop = true
                restoreState = false
            }
        }
    }
    val deleteVm = hiltViewModel<AiJobsViewModel>()
    val handleDelete = remember(deleteVm) { { jobId: String -> deleteVm.deleteJob(jobId) } }
    LoginScreen(
        onBack = {
            if (!navController.popBackStack()) navController.navigate(Screen.More.route) {
                popUpTo(Screen.Home.route) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        },
        onOpenCliproxyapi = { url ->
            navController.navigate(cliProxyRoute(url))
        },
        onOpenApisub = {
            navController.navigate(Screen.ApiSub.route)
        },
        onOpenRequests = {
            navController.navigate(Routes.REQUESTER)
        },
        onOpenApplications = {
            navController.navigate(Routes.APPLICATIONS)
        },
        onDeleteRequest = handleDelete,
        onLogoutAndLogin = handleLogin,
        onOpenLegacyUi = {
            navController.navigate(Routes.LEGACY_SETTINGS)
        },
        onOpenSupervisor = {
            navController.navigate(Routes.SUPERVISOR)
        }
    )
}
