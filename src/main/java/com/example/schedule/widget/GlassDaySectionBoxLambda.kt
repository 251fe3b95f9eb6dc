/*
 * Wraps a day section's body in a full-width box filled with the chip color, with scaled corners
 * of 14 and scaled padding of 8. The body itself is drawn through GlassDaySectionBodyLambda.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

internal class GlassDaySectionBoxLambda(
    private val scale: Float,
    private val courses: DayCourses,
    private val widget: TodayCoursesWidget,
    private val palette: WidgetSkinPalette,
    private val showAll: Boolean,
) {
    @Composable
    fun invoke() {
        // Padding comes after the background and corner radius, so the chip fill covers the whole
        // box and the content sits 8 scaled units inside it.
        val modifier = GlanceModifier.fillMaxWidth().background(Color(palette.chip.toInt())).cornerRadius(14f.scaleByFactor(scale)).padding(8f.scaleByFactor(scale))

        Box(
            modifier = modifier
        ) {
            GlassDaySectionBodyLambda(scale, courses, widget, palette, showAll).invoke()
        }
    }
}
