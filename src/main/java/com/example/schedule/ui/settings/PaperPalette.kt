package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color

/** 纸质风格用到的颜色。 */
data class PaperPalette(
    val canvas: Color,
    val cell: Color,
    val ink: Color,
    val ink2: Color,
    val ink3: Color,
    val line: Color,
    val accent: Color,
)
