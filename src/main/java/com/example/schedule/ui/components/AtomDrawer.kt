/*
 * Draws an atom loader: three elliptical orbits tilted 0°, 60° and −60°, each with a partial trail
 * and a moving electron, around a gradient nucleus. Two float states drive it. The spin state
 * rotates and slightly enlarges the whole drawing, while the electron phase positions trails and
 * electrons and turns the nucleus. Both states are read during drawing, so each frame uses their
 * current values.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Lengths are in units of 1/240 of the smaller canvas side. The orbit box spans 240 by 96 units,
 * centred on the canvas.
 */
class AtomDrawer(
    spinState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    private val colorElectron: Color,
    private val electronAlpha: Float,
    electronPhase: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    private val colorNucleus: Color,
) : (DrawScope) -> Unit {
    /**
     * The transition states are kept only as read-only State<Float>, because only their values are
     * used.
     */
    private val spinState: State<Float> = spinState
    private val electronPhase: State<Float> = electronPhase

    override fun invoke(scope: DrawScope) {
        val s  = scope.size.minDimension / 240f
        val cx = scope.size.width  / 2f
        val cy = scope.size.height / 2f
        val center = Offset(cx, cy)

        // The whole atom spins and grows slightly with the spin progress
        scope.withTransform({
            rotate(spinState.value * 360f, center)
            // The scale runs from 1 at spin 0 to 1.1 at spin 1, so the atom swells as it turns.
            scale(spinState.value * 0.1f + 1f, spinState.value * 0.1f + 1f, center)
        }) {
            val eStroke = colorElectron.copy(alpha = electronAlpha)
            val electrons = listOf(0f, 60f, -60f)

            // Only the second orbit is shifted by 0.66 of a cycle, so the first and third
            // electrons move in step on their different tilts.
            electrons.forEachIndexed { electronindex, baseAngle ->
                val trailProgress = (electronPhase.value + (if (electronindex == 1) 0.66f else 0f)) % 1f

                // Each orbit is drawn axis-aligned inside a rotation by its base angle. arcH is
                // half the box height, so the box from cy − 48 to cy + 48 units is centred
                // vertically.
                rotate(baseAngle, center) {
                    val arcR = 120f * s
                    val arcH = s * 48f
                    val arcW = s * 240f
                    val orbitH = 96f * s
                    val arcLeft = cx - arcR
                    val arcTop = cy - arcH

                    // The trail sweeps 300°, leaving a 60° gap, and its start turns with the phase
                    // from the top of the ellipse.
                    drawArc(
                        color       = eStroke,
                        startAngle  = trailProgress * 360f + -90f,
                        sweepAngle  = 300f,
                        useCenter   = false,
                        topLeft     = Offset(arcLeft, arcTop),
                        size        = Size(arcW, orbitH),
                        style       = Stroke(width = s * 4.8f),
                    )

                    // The electron travels four eased segments between fixed points of the orbit's box
                    val scaled = trailProgress.coerceIn(0f, 0.999999f) * 4
                    // The phase is capped just below 1, so seg never exceeds 3 and seg + 1 stays
                    // inside the five points. Phase 0.6 gives scaled 2.4, seg 2, and an eased
                    // fraction of 0.4, moving from the left point (0, 0.6) toward the top point
                    // (0.6, 0).
                    val seg = scaled.toInt().coerceIn(0, 3)
                    val t = standardEasing.transform(scaled - seg)
                    // The points are fractions of the orbit box, visited right, bottom, left, top
                    // and back to right. The last point repeats the first, so the path closes.
                    val pts = listOf(Pair(1f, 0.60f), Pair(0.60f, 1.0f), Pair(0.0f, 0.60f), Pair(0.60f, 0.0f), Pair(1f, 0.60f))
                    val fx = lerp(pts[seg].first, pts[seg + 1].first, t)
                    val fy = lerp(pts[seg].second, pts[seg + 1].second, t)
                    val eX = arcW * fx + arcLeft
                    val eY = orbitH * fy + arcTop

                    drawCircle(
                        color  = colorElectron,
                        radius = s * 8f,
                        center = Offset(eX, eY),
                    )
                }
            }

            // Nucleus
            rotate(electronPhase.value * 360f, center) {
                val nucleusR = s * 16f
                drawCircle(
                    brush  = Brush.linearGradient(
                        listOf(colorNucleus, colorElectron),
                        start = Offset(center.x - nucleusR, center.y - nucleusR),
                        end   = Offset(center.x + nucleusR, center.y + nucleusR),
                    ),
                    radius = nucleusR,
                    center = center,
                )
            }
        }
    }
}
