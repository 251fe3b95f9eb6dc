/*
 * Draws the tab icon, switching to the selected variant when selected, and uses the tab label as
 * the content description.
 */
package com.example.schedule.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class NavTabIcon(
    private val selected: Boolean,
    private val tab: TabItem,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (selected) tab.iconSelected else tab.icon,
            contentDescription = tab.label,
        )
    }
}
