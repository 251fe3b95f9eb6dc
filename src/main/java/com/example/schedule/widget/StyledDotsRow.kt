/*
 * Builds a RowScope lambda that draws eight thin vertical bars, each followed by a gap, as an
 * indicator read from courses.subLabel.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width

/**
 * Eight bars; a bar is highlighted while three times its index does not exceed
 * the number taken from the digits of the sub label (1 when there is none).
 */
internal fun styledDotsRow(
    scale: Float,
    courses: DayCourses,
    palette: WidgetSkinPalette,
): @Composable RowScope.() -> Unit = {
    val periods = courses.subLabel.filter { it.isDigit() }.toIntOrNull() ?: 1
    for (period in 1..8) {
        // For example, subLabel "12" gives 12, so bars 1 to 4 fill (3, 6, 9 and 12). Digits are
        // joined from anywhere in the text, so "3-14" gives 314. No digits, or a number too large
        // for Int, gives 1, and then no bar fills.
        val filled = period * 3 <= periods
        // Filled bars are taller and fully opaque; the others are shorter and drawn at 45 percent
        // alpha.
        Box(
            modifier = GlanceModifier
                .width(2f.scaleByFactor(scale))
                .height((if (filled) 13f else 8f).scaleByFactor(scale))
                .background(Color(palette.primary.toInt()).copy(alpha = if (filled) 1f else 0.45f)),
        ) {}
        Spacer(modifier = GlanceModifier.width(2f.scaleByFactor(scale)))
    }
}
