/*
 * Builds the More screen's entries from the full tab catalogue, keeping tabs that includeTab
 * accepts and that the bottom bar does not already show, then renders MoreScreen inside NavBlurFx.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.more.MoreScreen

@Composable
fun MoreRouteContent(
    animated: Boolean,
    navController: NavHostController,
    tabItems: List<TabItem>,
    includeTab: (TabItem) -> Boolean
) {
    NavBlurFx(animated) {
        // Collecting the keys in a set makes each membership check cheap, and duplicate keys
        // collapse.
        val bottomTabKeys = tabItems.map { it.key }.toSet()
        // Tabs not shown in the bottom bar, except the "more" tab itself
        val ordered = com.example.schedule.navigation.tabItems.filter {
            includeTab(it) && it.key != "nav_tab_more" && it.key !in bottomTabKeys
        }
        MoreScreen(
            navController = navController,
            hiddenTabs = ordered
        )
    }
}
