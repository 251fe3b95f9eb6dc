/*
 * Bundles active and inactive colours with the drawing of the icon on its 24-unit grid.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class Glyph(
    val activeColor: Color,
    val inactiveColor: Color,
    val icon: (DrawScope, Color, Color) -> Unit
)
