/*
 * Pairs an icon with a colour; private, so visible only within this file.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private data class ModeStyle(
    val icon: ImageVector,
    val color: Color
)
