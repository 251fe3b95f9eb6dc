/*
 * Draws the next-course card: a full-width box filled with the palette's chip colour, with
 * rounding and padding scaled through dpScale. It holds one column whose content comes entirely
 * from NextCourseSectionDetailLambda, which receives every constructor value plus a fixed width.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

internal class NextCourseSectionLambda(
    private val scale: Float,
    private val padding: Float,
    private val row: CourseRow,
    private val palette: WidgetSkinPalette,
    private val title: String,
    private val time: String,
    private val room: String,
    private val teacher: String,
) {
    /**
     * Fixed base width handed to the detail as is; it is not run through dpScale here.
     */
    private val width = 96f

    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(Color(palette.chip.toInt()))
                .cornerRadius(15f.dpScale(scale))
                .padding(horizontal = 10f.dpScale(scale), vertical = 8f.dpScale(scale)),
        ) {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                // The constructor's padding goes only to the detail; the card's own inset is the
                // fixed 10 by 8 above.
                NextCourseSectionDetailLambda(scale = scale, width = width, padding = padding,
                    row = row, palette = palette, title = title, time = time, room = room,
                    teacher = teacher).invoke()
            }
        }
    }
}
