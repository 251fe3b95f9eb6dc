/*
 * Composes the next-course card as a column: a row with detail text and time, the bold title, the
 * label, a bar and the footer, separated by fixed scaled gaps. The bar's track is barWidth wide in
 * the primary color at 22 percent opacity. Inside it, NextCourseBarLambda draws a full-strength
 * fill whose width is barWidth times barScale. All text sizes and lengths go through scale, and
 * every color comes from the palette.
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
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider


internal class NextCourseColumnLambda(
    private val scale: Float,
    private val barWidth: Float,
    private val barScale: Float,
    private val row: CourseRow?,
    private val palette: WidgetSkinPalette,
    private val title: String,
    private val label: String,
    private val footer: String,
    private val detail: String,
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        val rowModifier = GlanceModifier.fillMaxWidth()

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only detail and row go to the top row; this method draws the title, label and footer
            // strings itself below it.
            NextCourseRowLambda(palette, scale, detail, row).invoke(this)
        }

        val spacerModifier = GlanceModifier.height(3f.scaleByFactor(scale))

        Spacer(spacerModifier)

        val font = FontWeight.Bold

        val titleStyle = TextStyle(
            color = ColorProvider(Color(palette.textPrimary.toInt())),
            fontSize = 12f.scaleToSp(scale),
            fontWeight = font
        )

        Text(
            text = title,
            style = titleStyle
        )
        val spacerModifier2 = GlanceModifier.height(1f.scaleByFactor(scale))

        Spacer(spacerModifier2)

        val labelStyle = TextStyle(
            color = ColorProvider(Color(palette.textSecondary.toInt())),
            fontSize = 9.5f.scaleToSp(scale)
        )

        Text(
            text = label,
            style = labelStyle
        )
        val spacerModifier4 = GlanceModifier.height(6f.scaleByFactor(scale))

        Spacer(spacerModifier4)

        // With barWidth 120 and barScale 0.25, the track is 120 wide and the fill 30, both before
        // scaling. The fill stays at least 2 wide even when barScale is 0.
        val boxModifier = GlanceModifier
            .width(barWidth.scaleByFactor(scale))
            .height(4f.scaleByFactor(scale))
            .background(Color(palette.primary.toInt()).copy(alpha = 0.22f))
        val boxModifier1 = (boxModifier).cornerRadius(2f.scaleByFactor(scale))

        Box(
            modifier = boxModifier1
        ) {
            NextCourseBarLambda(barWidth, barScale, scale, palette).invoke()
        }
        val spacerModifier6 = GlanceModifier.height(5f.scaleByFactor(scale))

        Spacer(spacerModifier6)

        // The footer uses the same secondary color and 9.5 base size as the label; only the title
        // is bold.
        val footerStyle = TextStyle(
            color = ColorProvider(Color(palette.textSecondary.toInt())),
            fontSize = 9.5f.scaleToSp(scale)
        )

        Text(
            text = footer,
            style = footerStyle
        )
    }
}
