/*
 * Adds two decorations to the caller's row, left to right: a 30 by 10 box painted with
 * page_effect_line2, a 5-unit gap, then a 20-unit square painted with page_effect_piont1, all
 * scaled through scaleByFactor.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.example.schedule.R

internal class StyledContentRowLambda(private val scale: Float) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Box(
            modifier = GlanceModifier
                .width(30f.scaleByFactor(scale))
                .height(10f.scaleByFactor(scale))
                .background(ImageProvider(R.drawable.page_effect_line2)),
            content = {},
        )
        Spacer(modifier = GlanceModifier.width(5f.scaleByFactor(scale)))
        Box(
            modifier = GlanceModifier
                .size(20f.scaleByFactor(scale))
                .background(ImageProvider(R.drawable.page_effect_piont1)),
            content = {},
        )
    }
}
