/*
 * Runs once per cold start, and only after startup settings have loaded. If the first tab's route
 * differs from the current route and the controller is still on that route, it shows the labels
 * and navigates to the first tab.
 */
package com.example.schedule.navigation

internal class NavHostRouteSync(
    private val startupSettings: com.example.schedule.data.settings.AppSettings?,
    private val tabItems: List<TabItem>,
    private val route: String,
    private val navController: androidx.navigation.NavHostController,
    private val coldStartSyncDone: androidx.compose.runtime.MutableState<Boolean>,
    private val labelsVisible: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
                    startupSettings ?: return
            if (coldStartSyncDone.value) return
            // The flag is set before navigating, so a later call skips the whole sync even if no
            // navigation happened.
            coldStartSyncDone.value = true
            // With no tabs, the target falls back to "home".
            val targetStart = tabItems.firstOrNull()?.screen?.route ?: "home"
            if (targetStart != route && navController.currentDestination?.route == route) {
                labelsVisible.value = true
                navController.navigate(targetStart) {
                    // Removes Home from the back stack, and single-top stops a duplicate target.
                    popUpTo(Screen.Home.route) { inclusive = true }
                    launchSingleTop = true
                }
            }
    }
}
