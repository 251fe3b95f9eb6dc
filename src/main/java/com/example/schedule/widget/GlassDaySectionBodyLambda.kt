/*
 * Draws a day section's body with no wrapper of its own. It passes courses, palette, showAll and
 * scale straight to the widget's DaySectionBody.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable

internal class GlassDaySectionBodyLambda(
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
