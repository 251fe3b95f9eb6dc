/*
 * Returns the drawing lambda of the three-body loader. threeBodyLoaderDraw reads the rotation and
 * phase State values inside the draw block, so each animation frame redraws the dots at new
 * positions.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate

/**
 * Three-body loader drawing in a 35-unit space: the whole group turns by [rotation],
 * each dot pulses with [phase] (moving, shrinking and fading) around its own pivot.
 */
internal fun threeBodyLoaderDraw(
    rotation: State<Float>,
    phase: State<Float>,
    color: Color
): DrawScope.() -> Unit = {
    val unit = size.width / 35f
    val coreSize = unit * 10.5f
    rotate(rotation.value) {
        // All coordinates below are in units of one 35th of the width, so the drawing scales with
        // its size.
        for (dot in threeBodyDots) {
            // Each dot's offset shifts it along the shared cycle, and the remainder wraps the sum
            // back below 1; phase 0.8 with offset 0.4 gives 0.2.
            val progress = (phase.value + dot.phaseOffset) % 1f
            val pulse = pulseEase(progress, easeInOutEasing)
            // Dual-side dots rise and the others sink, by up to 0.66 of the core size when pulse
            // is 1.
            val lift = (if (dot.dualSide) -0.66f else 0.66f) * coreSize * pulse
            // When pulse is 1, the dot shrinks to 65% of its size and fades to 80% alpha.
            val scale = 1f - 0.35f * pulse
            val alpha = 1f - pulse * 0.2f
            // The 5.25 added to each axis equals the dot radius, so the pivot sits 29.75 units
            // below baseY.
            val cx = (dot.centerX + 5.25f) * unit
            val cy = (dot.baseY + 29.75f) * unit
            rotate(dot.rotation, pivot = Offset(cx, cy)) {
                // A dual-side dot centre lands at baseY + 24.5 + 5.25 = baseY + 29.75, exactly on
                // the pivot before the lift is applied.
                val baseY = if (dot.dualSide) dot.baseY + 24.5f else dot.baseY
                drawCircle(
                    color = color.copy(alpha = alpha),
                    radius = 5.25f * unit * scale,
                    center = Offset(cx, (baseY + 5.25f) * unit + lift)
                )
            }
        }
    }
}
