/*
 * Draws a decorative strip: an empty 92 by 19 box, with both sides scaled through scaleByFactor, whose
 * only content is the page_effect_line1 drawable painted as its background.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.example.schedule.R

internal class StyledContentBgLambda(private val scale: Float) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier
                .width(92f.scaleByFactor(scale))
                .height(19f.scaleByFactor(scale))
                .background(ImageProvider(R.drawable.page_effect_line1)),
            content = {},
        )
    }
}
