/*
 * Builds a RowScope lambda for a Glance row. Its title text is the result of passing a fixed
 * string and compact to QuirkFreeText.normalizeTextIf, and the title takes all free width. A
 * rounded badge on the right joins the labels of courses and otherCourses. The parameters come in
 * a different order than in the sibling row builders, so named arguments keep scale and the two
 * DayCourses values from being mixed up.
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

import com.example.schedule.util.QuirkFreeText

/**
 * Row with the title and a badge joining two course labels.
 */
internal fun styledCoursesRow(
    compact: Boolean,
    palette: WidgetSkinPalette,
    scale: Float,
    courses: DayCourses,
    otherCourses: DayCourses,
): @Composable RowScope.() -> Unit = {
    Text(
        // The title text depends on the compact flag.
        text = QuirkFreeText.normalizeTextIf("\uD83D\uDCD6 今日课程", compact),
        modifier = GlanceModifier.defaultWeight(),
        style = TextStyle(
            color = ColorProvider(Color(palette.accent.toInt())),
            fontSize = 12f.scaleToSp(scale),
            fontWeight = FontWeight.Bold,
        ),
    )
    Box(
        modifier = (GlanceModifier.background(Color(palette.badgeBg.toInt()))).cornerRadius(9f.scaleByFactor(scale))
            .padding(
                horizontal = 8f.scaleByFactor(scale),
                vertical = 2f.scaleByFactor(scale),
            ),
    ) {
        // courses comes first and otherCourses second, separated by a plus sign, so swapping the
        // arguments swaps the badge text. The secondary text colour sets it apart from the accent
        // title.
        Text(
            text = "${courses.label} + ${otherCourses.label}",
            style = TextStyle(
                color = ColorProvider(Color(palette.textSecondary.toInt())),
                fontSize = 10f.scaleToSp(scale),
                fontWeight = FontWeight.Normal,
            ),
        )
    }
}
