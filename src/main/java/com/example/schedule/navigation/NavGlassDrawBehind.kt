/*
 * Reads the current animation values at draw time and passes them, along with the fixed skin
 * settings, to drawSkinBackground.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A missing pulse, sweep or glow state counts as 0f. Only the number of bands reaches the drawing
 * call, not their values.
 */
private class NavGlassDrawBehind(
    private val skin: NavGlassSkin,
    private val highlighted: Boolean,
    private val tint: Color,
    private val tone: NavGlassTone,
    private val palette: NavGlassPaperPalette?,
    private val gradientStops: List<GrainDot>,
    private val pulseState: State<Float>?,
    private val sweepState: State<Float>?,
    private val glowState: State<Float>?,
    private val progress: Animatable<Float, *>,
    private val variant: Int,
    private val bands: List<Float>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Uses a fixed color when no palette is given.
        val paperDarkTone = (palette?.darkTone) ?: Color(4284107322L)
        val processedLiquid = (pulseState?.value) ?: 0f
        val steelFaceRatio = (sweepState?.value) ?: 0f
        // States are read in invoke rather than at construction, so each draw picks up the latest
        // pulse, sweep, glow and progress.
        drawScope.drawSkinBackground(
            skin,
            highlighted,
            tint,
            tone,
            paperDarkTone,
            gradientStops,
            processedLiquid,
            steelFaceRatio,
            (glowState?.value) ?: 0f,
            progress.value,
            variant,
            bands.size
        )
    }
}
