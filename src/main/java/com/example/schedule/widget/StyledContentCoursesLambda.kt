/*
 * Renders a day's sub-label as a single medium-weight text at base size 10, coloured from the
 * palette's onPrimary value converted to Int and read as an ARGB Color; the text comes straight
 * from DayCourses.subLabel.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class StyledContentCoursesLambda(
    private val scale: Float,
    private val courses: DayCourses,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = courses.subLabel,
            style = TextStyle(
                color = ColorProvider(Color(palette.onPrimary.toInt())),
                fontSize = 10f.scaleToSp(scale),
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
