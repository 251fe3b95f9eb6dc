/*
 * Holds one bottom-bar tab's screen, label, key and both icons.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class TabItem(
    val screen: Screen,
    val label: String,
    val key: String,
    val icon: ImageVector,
    val iconSelected: ImageVector
)
