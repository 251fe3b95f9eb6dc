/*
 * Draws a day section's body unwrapped, passing its values straight to the widget's
 * DaySectionBody, the same as GlassDaySectionBodyLambda.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable

internal class GlassDaySectionAltLambda(
    private val scale: Float,
    private val courses: DayCourses,
    private val widget: TodayCoursesWidget,
    private val palette: WidgetSkinPalette,
    private val showAll: Boolean,
) {
    @Composable
    fun invoke() {
        widget.DaySectionBody(courses, palette, showAll, scale)
    }
}
