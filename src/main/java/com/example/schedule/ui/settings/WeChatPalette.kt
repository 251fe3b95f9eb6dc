/*
 * Carries seven Compose colours for drawing a settings list, from canvas and cells to text and
 * separators, as one immutable value.
 */
package com.example.schedule.ui.settings

data class WeChatPalette(
    val canvas: androidx.compose.ui.graphics.Color,
    val cell: androidx.compose.ui.graphics.Color,
    val title: androidx.compose.ui.graphics.Color,
    val sub: androidx.compose.ui.graphics.Color,
    val trail: androidx.compose.ui.graphics.Color,
    val chevron: androidx.compose.ui.graphics.Color,
    val separator: androidx.compose.ui.graphics.Color,
)
