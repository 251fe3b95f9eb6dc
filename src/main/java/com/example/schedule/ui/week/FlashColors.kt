/*
 * Groups thirteen named colors for one palette, from backgrounds and ink tones to lines and
 * accents.
 */
package com.example.schedule.ui.week

import androidx.compose.ui.graphics.Color

data class FlashColors(
    val bg: Color, val surface: Color, val railBg: Color,
    val ink: Color, val inkSoft: Color, val muted: Color, val faint: Color,
    val line: Color, val lineStrong: Color, val track: Color,
    val accent: Color, val accent2: Color, val accentSoft: Color,
)
