/*
 * Groups a label, value, icon, colour and click action for one hub menu tile.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class Entry(
    val label: String,
    val value: String,
    val icon: ImageVector,
    val color: Color,
    val onClick: () -> Unit
)
