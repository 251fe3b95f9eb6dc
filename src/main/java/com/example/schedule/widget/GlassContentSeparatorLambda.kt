/*
 * Builds the header chip's text by joining the two day-course labels with " + ". It draws that
 * text in the palette's secondary text color, at medium weight, from a 10-unit base size scaled by
 * textSize.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class GlassContentSeparatorLambda(
    private val textSize: Float,
    private val firstCourses: DayCourses,
    private val secondCourses: DayCourses,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    fun invoke() {
        // Labels "A" and "B" give "A + B". If a label is empty, the " + " still appears.
        val text = "${firstCourses.label} + ${secondCourses.label}"
        val textColor = ColorProvider(Color(palette.textSecondary.toInt()))
        val textStyle = TextStyle(
            color = textColor,
            fontSize = 10f.scaleToSp(textSize),
            fontWeight = FontWeight.Medium
        )

        Text(
            text = text,
            style = textStyle
        )
    }
}
