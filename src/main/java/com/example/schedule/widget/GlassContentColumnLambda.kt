/*
 * Composes the glass skin's body from top to bottom. It draws the header row, a thin divider in
 * the primary color, the first and second day sections and, for two modes on a tall enough widget,
 * a next-course section. Gaps between parts are fixed sizes passed with scale to
 * GlanceModifier.height. Every child gets the same scale, palette and showAll,
 * and the given TodayCoursesWidget draws the day and next-course sections.
 */
package com.example.schedule.widget

import android.appwidget.AppWidgetManager
import android.os.Build
import android.util.SizeF

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height


internal class GlassContentColumnLambda(
    private val scale: Float,
    private val palette: WidgetSkinPalette,
    private val widget: TodayCoursesWidget,
    private val courses: DayCourses,
    private val showAll: Boolean,
    private val secondCourses: DayCourses,
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        val rowModifier = GlanceModifier.fillMaxWidth()

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GlassContentRowLambda(scale, courses, secondCourses, palette).invoke(this)
        }

        val spacerModifier = GlanceModifier.height(4f.scaleByFactor(scale))

        Spacer(spacerModifier)

        // The divider is a full-width box 2 units high, rounded by 2 and filled with
        // palette.primary. Its content lambda is empty because only the colored strip is drawn.
        val boxModifier1 = (GlanceModifier.fillMaxWidth().height(2f.scaleByFactor(scale)).background(Color(palette.primary.toInt()))).cornerRadius(2f.scaleByFactor(scale))

        Box(
            modifier = boxModifier1
        ) {}

        val spacerModifier2 = GlanceModifier.height(6f.scaleByFactor(scale))

        Spacer(spacerModifier2)

        widget.GlassDaySection(courses, palette, showAll, scale)

        val spacerModifier3 = GlanceModifier.height(6f.scaleByFactor(scale))

        Spacer(spacerModifier3)

        widget.GlassDaySection(secondCourses, palette, showAll, scale)

        // Only modes 31 and 32 look up the widget size. Every other mode skips the lookup and
        // never shows the next-course section.
        val dp430Mode = palette.mode == 31 || palette.mode == 32
        if (dp430Mode) {
            val context = LocalContext.current
            val glanceId = LocalGlanceId.current
            // The next-course section is only shown when the widget is at least 430 tall
            val isTallWidget = remember(palette.mode, glanceId) {
                runCatching {
                    val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
                    val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
                    // From API 31 the options carry a list of sizes in dp, and the tallest one is
                    // used: heights 400 and 460 give 460, which passes. If the list is absent or
                    // empty, or the API is older, the minimum height is used instead, defaulting
                    // to 0.
                    val sizes = if (Build.VERSION.SDK_INT >= 31) {
                        options.getParcelableArrayList<SizeF>("appWidgetSizes")
                    } else {
                        null
                    }
                    sizes?.maxOfOrNull { it.height } ?: options.getInt("appWidgetMinHeight", 0).toFloat()
                }.getOrDefault(0f) >= 430f
            }
            if (isTallWidget) {
                val spacerModifier4 = GlanceModifier.height(6f.scaleByFactor(scale))

                Spacer(spacerModifier4)

                widget.NextCourseSection(courses, secondCourses, palette, scale)
            }
        }
    }
}
