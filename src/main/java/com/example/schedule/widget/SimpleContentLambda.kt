/*
 * Lays out the two-day simple widget body inside the caller's column: a header naming both days,
 * an accent bar, today's section, a thin divider, then the next day's section. Each section is
 * drawn by TodayCoursesWidget.SimpleDaySection with the same skin, compact flag and scale. Every
 * size goes through scaleByFactor or scaleToSp, so the whole block grows with scale.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.QuirkFreeText

internal class SimpleContentLambda(
    private val scale: Float,
    private val spec: SkinSpec,
    private val widget: TodayCoursesWidget,
    private val today: DayCourses,
    private val compact: Boolean,
    private val next: DayCourses,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // 标题
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // defaultWeight makes the title take all leftover row width, which pushes the day
            // labels to the row's end; only the title passes through normalizeTextIf with compact.
            Text(
                text = QuirkFreeText.normalizeTextIf("📖 课程", compact),
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(color = ColorProvider(spec.accentTitle),
                    fontSize = 12f.scaleToSp(scale), fontWeight = FontWeight.Bold),
            )
            Text(
                text = "${today.label} + ${next.label}",
                style = TextStyle(color = ColorProvider(spec.textSecondary),
                    fontSize = 10f.scaleToSp(scale), fontWeight = FontWeight.Medium),
            )
        }
        Spacer(modifier = GlanceModifier.height(4f.scaleByFactor(scale)))
        // An empty box drawn as a 2-unit bar in the primary colour at 55% alpha; the later divider
        // uses 1 unit at 18%, so the header rule stands out more than the split between the two
        // days.
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(2f.scaleByFactor(scale))
                .background(spec.primary.copy(alpha = 0.55f))
                .cornerRadius(2f.scaleByFactor(scale)),
            content = {},
        )
        Spacer(modifier = GlanceModifier.height(5f.scaleByFactor(scale)))
        widget.SimpleDaySection(today, spec, compact, scale)
        Spacer(modifier = GlanceModifier.height(6f.scaleByFactor(scale)))
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(1f.scaleByFactor(scale))
                .background(spec.primary.copy(alpha = 0.18f)),
            content = {},
        )
        Spacer(modifier = GlanceModifier.height(6f.scaleByFactor(scale)))
        widget.SimpleDaySection(next, spec, compact, scale)
    }
}
