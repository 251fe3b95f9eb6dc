package com.example.schedule.ui.lambdas

import androidx.compose.ui.graphics.Color

/** Colours used to draw the board. */
data class NusvPalette(
    val boardTop: Color,
    val boardBottom: Color,
    val grid: Color,
    val star: Color,
    val accent: Color,
    val lastMark: Color
)
