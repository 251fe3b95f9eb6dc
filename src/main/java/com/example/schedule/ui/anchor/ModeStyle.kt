/*
 * Pairs an icon with a colour for one mode card.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class ModeStyle(
    val icon: ImageVector,
    val color: Color
)
