/*
 * Draws the filled part of the next-course bar, a 4-high rounded strip in the primary color. Its
 * width is width times density, and both measures are scaled by baseSize.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.width


internal class NextCourseBarLambda(
    private val width: Float,
    private val density: Float,
    private val baseSize: Float,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    fun invoke() {
        // The fill is never narrower than 2, so a density of 0 or less still leaves a visible
        // sliver. For example, width 120 at density 0.5 gives 60.
        val fillBarWidth = (width * density).coerceAtLeast(2f)
        val params = GlanceModifier
            .width(fillBarWidth.scaleByFactor(baseSize))
            .height(4f.scaleByFactor(baseSize))
            .background(Color(palette.primary.toInt()))
        val mod = (params).cornerRadius(2f.scaleByFactor(baseSize))

        Box(
            modifier = mod
        ) {}
    }
}
