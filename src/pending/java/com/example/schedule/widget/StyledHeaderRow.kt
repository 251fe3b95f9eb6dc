/*
 * Builds a Glance header row as a RowScope lambda that the caller hands to a Row, so nothing is
 * drawn until that lambda runs. From left to right it places a square icon badge, a fixed gap, the
 * title, and a rounded course badge. The title takes all leftover width through defaultWeight.
 * Every size passes through scale, and every colour comes from palette.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.example.schedule.ui.arcade.ArcadeComposeHelpers
import com.example.schedule.util.QuirkFreeText

/**
 * Header row with an icon badge, the title and a course badge.
 */
internal fun styledHeaderRow(
    scale: Float,
    courses: DayCourses,
    palette: WidgetSkinPalette,
    compact: Boolean,
): @Composable RowScope.() -> Unit = {
    val badgeSize = 34f.scaleByFactor(scale)
    Box(
        modifier = GlanceModifier
            .width(badgeSize)
            .height(badgeSize)
            .background(ImageProvider(2131165337)),
        contentAlignment = Alignment.Center,
    ) {
        // The badge content is centred in a box whose width and height both come from 34 scaled by
        // the same factor, which keeps it square.
        styledHeaderBadge(scale, palette)
    }
    Spacer(modifier = GlanceModifier.width(10f.scaleByFactor(scale)))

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
        modifier = ArcadeComposeHelpers
            .widgetCornerRadius(9f, scale, GlanceModifier.background(Color(palette.badgeBg.toInt())))
            .padding(
                horizontal = 8f.scaleByFactor(scale),
                vertical = 2f.scaleByFactor(scale),
            ),
    ) {
        // This badge comes after the weighted title, so it keeps its own width and the title
        // shrinks first when space runs short.
        styledHeaderCourses(scale, courses, palette)
    }
}
