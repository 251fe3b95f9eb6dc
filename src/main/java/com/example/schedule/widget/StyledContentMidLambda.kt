/*
 * Draws a decorative dot: an empty square box, 13 on each side before scaleByFactor, that shows the
 * page_effect_piont2 drawable as its background and holds nothing else.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.size
import com.example.schedule.R

internal class StyledContentMidLambda(private val scale: Float) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier
                .size(13f.scaleByFactor(scale))
                .background(ImageProvider(R.drawable.page_effect_piont2)),
            content = {},
        )
    }
}
