/*
 * Draws the skin's top tabs when a skin exists, its spec shows top tabs and the labels are
 * visible.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class NavHostSkinTopTabs(
    private val navSkinV2: NavSkinV2?,
    private val labelsVisible: Boolean,
    private val tabItems: List<TabItem>,
    private val route: String,
    private val navController: androidx.navigation.NavHostController,
) {
    @Composable
    operator fun invoke() {
        val currentSkin = navSkinV2?.takeIf { specFor(it).hidden } ?: return
        if (!labelsVisible) return
        // The remember keys keep one callback across recompositions until the controller or tab
        // list changes. Its route parameter shadows the class field.
        val onSelect = remember(navController, tabItems) {
            { route: String ->
                if (route != navController.currentDestination?.route) {
                    navController.navigate(route) {
                        // Pops Home inclusive so tab switches do not stack up.
                        popUpTo(Screen.Home.route) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
        }
        topTabs(currentSkin, tabItems, route) { onSelect(tabItems[it].screen.route) }
    }
}
