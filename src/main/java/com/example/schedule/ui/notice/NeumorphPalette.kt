package com.example.schedule.ui.notice

import androidx.compose.ui.graphics.Color

/* ---------------- Palettes ---------------- */

data class NeumorphPalette(
    val surface: Color,
    val ink: Color,
    val sub: Color,
    val accent: Color,
    val darkShadow: Color,
    val lightShadow: Color,
)
