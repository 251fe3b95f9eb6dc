/*
 * Shows one fixed glyph, given as a Unicode escape, as small text in the palette's accent colour;
 * the palette value is converted to Int and read as an ARGB Color.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class StyledContentPaletteLambda(
    private val scale: Float,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "\u2466",
            style = TextStyle(
                color = ColorProvider(Color(palette.accent.toInt())),
                fontSize = 9f.scaleToSp(scale),
            ),
        )
    }
}
