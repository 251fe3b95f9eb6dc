/*
 * Lays out the header row of the glass skin. A fixed heading takes the row's spare width, then a
 * rounded chip shows the separator text from GlassContentSeparatorLambda. Both parts scale with
 * textSize, and the chip is filled with palette.chip.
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


internal class GlassContentRowLambda(
    private val textSize: Float,
    private val firstCourses: DayCourses,
    private val secondCourses: DayCourses,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        val str3 = "\uD83D\uDCD6 今日课程"

        // The heading uses the accent color for every mode outside 25..32 and the primary text
        // color inside that range. So mode 24 gets accent and mode 25 gets textPrimary.
        val textColor = ColorProvider(Color((if (palette.mode !in 25..32) palette.accent else palette.textPrimary).toInt()))

        val textStyle = TextStyle(
            color = textColor,
            fontSize = 12f.scaleToSp(textSize),
            fontWeight = FontWeight.Medium
        )
        // defaultWeight is a RowScope extension, so the caller's scope is entered here. Because
        // the heading fills the remaining width, the chip sits at the row's end.
        val modifierOrig = with(rowScope) { GlanceModifier.defaultWeight() }
        Text(
            text = str3,
            modifier = modifierOrig,
            style = textStyle
        )

        val paddingModifier = (GlanceModifier.background(Color(palette.chip.toInt()))).cornerRadius(9f.scaleByFactor(textSize)).padding(
            horizontal = 6f.scaleByFactor(textSize),
            vertical = 2f.scaleByFactor(textSize)
        )

        Box(
            modifier = paddingModifier
        ) {
            GlassContentSeparatorLambda(textSize, firstCourses, secondCourses, palette).invoke()
        }
    }
}
