/*
 * Groups a label, value, icon, colour and click action; private, so usable only in this file.
 */
package com.example.schedule.ui.anchor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private data class Entry(
    val label: String,
    val value: String,
    val icon: ImageVector,
    val color: Color,
    val onClick: () -> Unit
)
