package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * Colour tokens for the settings capsule list.
 */
data class CapsulePalette(
    val groupBg: Color,
    val cell: Color,
    val ink: Color,
    val ink2: Color,
    val ink3: Color,
    val accent: Color
)
