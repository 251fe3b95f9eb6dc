/*
 * Renders one Material 3 navigation bar item per tab inside a RowScope. For each tab, it compares
 * the current route with the tab's screen route to decide whether that tab is selected. Clicks go
 * to SelectCardAction, the icon to TabIconLambda and the label to TabLabelLambda, and the colors
 * come from the constructor and the theme.
 */
package com.example.schedule.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

/**
 * Invoked with the navigation bar's RowScope, inside its content.
 */
internal class NavigationBarItemsLambda(
    private val tabItems: List<TabItem>,
    private val selectedRoute: String?,
    private val navController: NavHostController,
    private val customColorEnabled: Boolean,
    private val selectedTextColor: Color,
    private val selectedIndicatorColor: Color,
    private val labelMetrics: NavLabelMetrics,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        tabItems.forEach { tabItem ->
            val selected = selectedRoute == tabItem.screen.route

            scope.NavigationBarItem(
                selected = selected,
                onClick = remember(selected, navController, tabItems, tabItem) {
                    TabClickAction(selected, navController, tabItems, tabItem, 7)
                },
                icon = { NavTabIcon(selected = selected, tab = tabItem)() },
                label = { NavTabLabel(metrics = labelMetrics, tab = tabItem)() },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = if (customColorEnabled) Color(0xFF241E38) else Color.Black,
                    selectedTextColor = selectedTextColor,
                    indicatorColor = selectedIndicatorColor,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledIconColor = Color.Unspecified, disabledTextColor = Color.Unspecified
                )
            )
        }
    }
}
