/*
 * Builds a RowScope lambda for a Glance row. The row has a title joined to courses.subLabel, which
 * fills all free width through defaultWeight, followed by a rounded badge with the fixed word
 * TODAY. Sizes follow scale and colours come from palette, with the same badge styling as the
 * course column.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider


/**
 * Summary row with the current-day label and a TODAY badge.
 */
internal fun styledTodayRow(
    scale: Float,
    courses: DayCourses,
    palette: WidgetSkinPalette,
): @Composable RowScope.() -> Unit = {
    Text(
        text = "${"今日课程"} · ${courses.subLabel}",
        modifier = GlanceModifier.defaultWeight(),
        style = TextStyle(
            color = ColorProvider(Color(palette.accent.toInt())),
            fontSize = 12f.scaleToSp(scale),
            fontWeight = FontWeight.Normal,
        ),
    )
    Box(
        modifier = (GlanceModifier.background(Color(palette.badgeBg.toInt()))).cornerRadius(4f.scaleByFactor(scale))
            .padding(
                horizontal = 7f.scaleByFactor(scale),
                vertical = 2f.scaleByFactor(scale),
            ),
    ) {
        // The badge text never depends on courses; only palette and scale change it. At 9 scaled
        // sp, it is the smallest text in this row.
        Text(
            text = "TODAY",
            style = TextStyle(
                color = ColorProvider(Color(palette.onPrimary.toInt())),
                fontSize = 9f.scaleToSp(scale),
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
