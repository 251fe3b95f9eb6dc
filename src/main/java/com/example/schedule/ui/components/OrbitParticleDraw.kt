/*
 * Draws the orbiting particles each frame. Progress is scaled to 28 time units, and each
 * particle's begin and duration turn that into a fraction along the forward or reverse path. The
 * double modulo keeps the fraction in 0 until 1 even when the sum is negative: begin -3, duration
 * 10 and time 0 give 0.7. A glow and a solid dot are then drawn at that point.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws every particle at its place along its orbit path (40-unit space), with a radial
 * glow behind the dot. [measures] holds the forward and the reverse path.
 */
internal fun orbitParticlesDraw(
    particles: List<OrbitParticle>,
    progress: State<Float>,
    measures: List<PathMeasure>,
    accents: List<Color>,
    glowAlpha: Float
): DrawScope.() -> Unit = {
    val unit = size.minDimension / 40f
    val time = progress.value * 28f
    particles.forEachIndexed { i, p ->
        val u = ((p.begin + time) / p.duration % 1f + 1f) % 1f
        // A reverse particle picks the second measure, so measures needs at least two entries.
        val measure = measures[if (p.reverse) 1 else 0]
        // getPosition takes a distance along the path, so the fraction is multiplied by the path
        // length.
        val position = measure.getPosition(measure.length * u)
        // Path points are shifted by 5 units and then scaled, mapping the 40-unit space onto the
        // canvas's shorter side.
        val center = Offset((position.x + 5f) * unit, (position.y + 5f) * unit)
        // The 0.9-pixel floor keeps tiny particles visible on small canvases.
        val radius = (p.radius * unit).coerceAtLeast(0.9f)
        val glowRadius = 2f * unit + radius
        // accents is indexed in step with particles, so it must be at least as long.
        val accent = accents[i]
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(accent.copy(alpha = glowAlpha), Color.Transparent),
                center = center,
                radius = glowRadius
            ),
            radius = glowRadius,
            center = center
        )
        // The solid dot is drawn after the glow so that it sits on top.
        drawCircle(
            color = accent,
            radius = radius,
            center = center
        )
    }
}
