/*
 * Colours and corner radius of the modal glass that GlassCard draws for pill (dialog) cards: a
 * denser fill than the page glass, a two-stop border and a top-down sheen, each in a light and a
 * dark variant.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 弹窗玻璃的配色与圆角。 */
object ModalGlassSpec {
    val CornerRadius = 28.dp

    val LightFill = Color(0xFFF7F9FD)
    val DarkFill = Color(0xFF1A2133)

    val LightBorderStart = Color.White.copy(alpha = 0.9f)
    val LightBorderEnd = Color.White.copy(alpha = 0.5f)
    val DarkBorderStart = Color.White.copy(alpha = 0.22f)
    val DarkBorderEnd = Color.White.copy(alpha = 0.08f)

    val LightSheenTop = Color.White.copy(alpha = 0.55f)
    val LightSheenBottom = Color.White.copy(alpha = 0.1f)
    val DarkSheenTop = Color.White.copy(alpha = 0.1f)
    val DarkSheenBottom = Color.White.copy(alpha = 0.02f)
}
