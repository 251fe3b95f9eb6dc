/*
 * Draws one day's block for the simple widget: a header row with the day label, its sub-label and
 * a course count, then either a placeholder line or one CourseRowSimple per row. The compact flag
 * only reaches normalizeTextIf on the label and the placeholder, and every size is scaled through
 * scaleByFactor or scaleToSp.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.QuirkFreeText

internal class SimpleDaySectionLambda(
    private val scale: Float,
    private val courses: DayCourses,
    private val compact: Boolean,
    private val spec: SkinSpec,
    private val widget: TodayCoursesWidget,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = QuirkFreeText.normalizeTextIf("📅 " + courses.label, compact),
                style = TextStyle(color = ColorProvider(spec.accentTitle),
                    fontSize = 11f.scaleToSp(scale), fontWeight = FontWeight.Bold))
            Spacer(modifier = GlanceModifier.width(6f.scaleByFactor(scale)))
            Text(text = courses.subLabel,
                style = TextStyle(color = ColorProvider(spec.textNote), fontSize = 9f.scaleToSp(scale)))
            // The weighted spacer absorbs free width, so the count always sits at the row's right
            // end.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // Reads total, not rows: a total of 0 shows the no-course word, and a total of 3 shows
            // the count text with 3.
            Text(text = if (courses.total == 0) "无课" else "共${courses.total}节",
                style = TextStyle(color = ColorProvider(spec.textSecondary),
                    fontSize = 9f.scaleToSp(scale), fontWeight = FontWeight.Medium))
        }
        Spacer(modifier = GlanceModifier.height(2f.scaleByFactor(scale)))
        // This branch tests rows rather than total, so the placeholder and the count are decided
        // separately.
        if (courses.rows.isEmpty()) {
            Text(text = QuirkFreeText.normalizeTextIf("这一天没有课~ 😊", compact),
                style = TextStyle(color = ColorProvider(spec.textNote), fontSize = 11f.scaleToSp(scale)))
        } else {
            courses.rows.forEach { widget.CourseRowSimple(it, spec, scale) }
        }
    }
}
