/*
 * Builds a ColumnScope lambda for a Glance summary that stacks, from top to bottom, a title row,
 * two horizontal rules and a caption line. The title row shows courses.subLabel inside a badge.
 * The caption joins label and subLabel. All spacing and sizes pass through scale, and every colour
 * is read from palette when the lambda runs.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider


/**
 * Course summary column: title row, two divider lines and the label line.
 */
internal fun styledCourseColumn(
    scale: Float,
    courses: DayCourses,
    palette: WidgetSkinPalette,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // defaultWeight lets the title fill the width the badge leaves, which pushes the badge to
        // the right edge of the row.
        Text(
            text = "今 日 课 表",
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = ColorProvider(Color(palette.accent.toInt())),
                fontSize = 15f.scaleToSp(scale),
                fontWeight = FontWeight.Bold,
            ),
        )
        // The badge background uses badgeBg and its text uses onPrimary, so these two palette
        // entries together set its contrast. Its corner radius of 4 is scaled like every other
        // size.
        Box(
            modifier = (GlanceModifier.background(Color(palette.badgeBg.toInt()))).cornerRadius(4f.scaleByFactor(scale))
                .padding(
                    horizontal = 7f.scaleByFactor(scale),
                    vertical = 2f.scaleByFactor(scale),
                ),
        ) {
            // A fixed suffix is appended to subLabel without any check, so an empty subLabel shows
            // the suffix alone. The same subLabel appears again in the caption below the rules.
            Text(
                text = "${courses.subLabel}号",
                style = TextStyle(
                    color = ColorProvider(Color(palette.onPrimary.toInt())),
                    fontSize = 10f.scaleToSp(scale),
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
    Spacer(modifier = GlanceModifier.height(5f.scaleByFactor(scale)))

    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(2.5f.scaleByFactor(scale))
            .background(Color(palette.primary.toInt())),
    ) {}
    Spacer(modifier = GlanceModifier.height(3f.scaleByFactor(scale)))
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(1f.scaleByFactor(scale))
            .background(Color(palette.primary.toInt())),
    ) {}
    Spacer(modifier = GlanceModifier.height(4f.scaleByFactor(scale)))

    Text(
        text = "${courses.label} · ${courses.subLabel}",
        modifier = GlanceModifier.fillMaxWidth(),
        style = TextStyle(
            color = ColorProvider(Color(palette.textSecondary.toInt())),
            fontSize = 9.5f.scaleToSp(scale),
            fontWeight = FontWeight.Normal,
        ),
    )
}
