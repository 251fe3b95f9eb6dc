/*
 * Fills the top row of the next-course card. A small detail text in the secondary color takes the
 * spare width, then the course's time label follows in bold, larger type and the primary text
 * color.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class NextCourseRowLambda(
    private val palette: WidgetSkinPalette,
    private val textSize: Float,
    private val text: String,
    private val row: CourseRow?,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        val textColor = ColorProvider(Color(palette.textSecondary.toInt()))
        val textStyle = TextStyle(
            color = textColor,
            fontSize = 9.5f.scaleToSp(textSize)
        )
        // The weight has to come from the caller's RowScope. It lets the detail text grow so the
        // time label stays at the row's end.
        val modifierOrig = with(rowScope) { GlanceModifier.defaultWeight() }
        Text(
            text = text,
            modifier = modifierOrig,
            style = textStyle
        )
        // When there is no course row, a placeholder time is shown so the row keeps its shape.
        val timeLabel = row?.timeLabel ?: "--:--"

        val timeStyle = TextStyle(
            color = ColorProvider(Color(palette.textPrimary.toInt())),
            fontSize = 14f.scaleToSp(textSize),
            fontWeight = FontWeight.Bold
        )

        Text(
            text = timeLabel,
            style = timeStyle
        )
    }
}
