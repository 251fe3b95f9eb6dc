/*
 * Returns a value or paints, depending on kind: kinds 0 and 2 return pixel offsets, 1 writes scale
 * and alpha into a graphics layer, 3 converts a dp offset to pixels with the given density, and
 * any other kind paints a night sky with stars, a sun, a dashed tilted orbit and a ringed planet
 * placed on it by secondary. Each branch casts the argument to the type it needs, so a mismatched
 * argument throws a ClassCastException, and kinds 0 and 2 ignore it.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Offset, graphics layer and background draw blocks, chosen by [kind]. */
internal class SpinnerDrawLambda(
    private val primary: Float,
    private val secondary: Float,
    private val kind: Int,
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        val p0 = Unit
        val duration = kind
        val scale = secondary
        val translationX = primary
        // primary and secondary reach the branches as translationX and scale. For kind 0, primary
        // 2.6 and secondary -1.4 round to IntOffset(3, -1); for kind 2 they sum to 1.2, giving
        // IntOffset(0, 1).
        return when (duration) {
            // offset by both values
            0 -> IntOffset(translationX.roundToInt(), scale.roundToInt())
            // uniform scale with alpha
            1 -> {
                val layer = p1 as GraphicsLayerScope
                layer.scaleX = translationX
                layer.scaleY = translationX
                layer.alpha = scale
                p0
            }
            // vertical offset by the sum of both values
            2 -> IntOffset(0, (translationX + scale).roundToInt())
            // vertical offset with the second value in dp, less 3 dp
            3 -> {
                val density = p1 as Density
                // Only secondary is converted from dp; primary is added as pixels. At density 2,
                // secondary 10 and primary 5 give 20 + 5 - 6 = 19, so IntOffset(0, 19).
                IntOffset(
                    0,
                    (with(density) { scale.dp.toPx() } +
                            translationX -
                            with(density) { 3.dp.toPx() }).roundToInt(),
                )
            }
            // sky with stars, a sun and an orbiting planet
            else -> {
                val p0 = p1 as DrawScope
                with(p0) {
                    val cometAngle = translationX.dp.toPx()
                    val footZ = 112.dp.toPx()
                    val footX = 28.dp.toPx()
                    // bgY, the sky's pixel height, adds a top offset taken from primary in dp, the
                    // 112 dp scene and 28 dp below it, and every later y adds the same offset. At
                    // density 2 and primary 8 it is 16 + 224 + 56 = 296 px.
                    val bgY = cometAngle + footZ + footX
                    // ---- sky gradient, fading out at the bottom ----
                    val bgGradient = listOf(
                        0f to Color(0xFF141530),
                        0.4f to Color(0xFF1C1E40),
                        0.78f to Color(0xFF23264E),
                        1.0f to Color(0x23264E),
                    )
                    p0.drawRect(
                        brush = Brush.verticalGradient(*bgGradient.toTypedArray(), startY = 0f, endY = bgY),
                        size = Size(p0.size.width, bgY),
                    )
                    // ---- stars at fixed relative positions ----
                    val pivotY = 0.49f * footZ + cometAngle
                    // Each pair is a fraction of the width and of the scene height. In the example
                    // above the first star lands at y 0.06 × 224 + 16 ≈ 29.4, and pivotY, the
                    // sun's centre line, is ≈ 125.8.
                    val starPositions = listOf(
                        0.12f to 0.06f,
                        0.26f to 0.3f,
                        0.08f to 0.55f,
                        0.86f to 0.48f,
                        0.94f to 0.14f,
                        0.7f to 0.72f,
                    )
                    for ((sx, sy) in starPositions) {
                        p0.drawCircle(
                            color = Color(0xFFE6EBFF).copy(alpha = 0.8f),
                            radius = 2.5f,
                            center = Offset(p0.size.width * sx, footZ * sy + cometAngle),
                        )
                    }
                    // ---- dashed orbit, tilted around the sun ----
                    val gridRadius = footZ * 0.21f
                    // The oval's half axes are 0.19 × width and gridRadius, centred on the sun;
                    // the 14 degree anticlockwise rotation around that centre applies only inside
                    // this block.
                    p0.withTransform(
                        { rotate(degrees = -14f, pivot = Offset(p0.size.width / 2f, pivotY)) },
                        {
                            drawOval(
                                color = Color(0xFFA0AAE6).copy(alpha = 0.35f),
                                topLeft = Offset(p0.size.width / 2f - p0.size.width * 0.19f, pivotY - gridRadius),
                                size = Size(p0.size.width * 0.38f, footZ * 0.42f),
                                style = Stroke(
                                    width = 1.4f.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 5f)),
                                ),
                            )
                        },
                    )
                    // ---- the sun with its glow ----
                    val headRadius = 17.dp.toPx()
                    val coreColors = listOf(Color(0xFFFFE9B0), Color(0xFFF0B23E), Color(0xFFC98A20))
                    // The core has a 17 dp radius; the glow drawn next reaches 2.6 × 17 = 44.2 dp
                    // and is painted over it.
                    p0.drawCircle(Brush.radialGradient(coreColors), headRadius, Offset(p0.size.width / 2f, pivotY))
                    val ringColors = listOf(Color(0xFFFFC85A).copy(alpha = 0.55f), Color.Transparent)
                    p0.drawCircle(Brush.radialGradient(ringColors), headRadius * 2.6f, Offset(p0.size.width / 2f, pivotY))
                    // planet position on the orbit, a full turn per unit of progress
                    val tailAngle = Math.toRadians((360 * scale - 90).toDouble())
                    val tailUnit = cos(tailAngle).toFloat()
                    val tailCurl = 1.0f
                    // The planet's x and y use the orbit's half axes scaled by cos and sin around
                    // the sun; tailCurl is 1, so it changes nothing.
                    val tailWidth = p0.size.width * 0.19f * tailUnit * tailCurl + p0.size.width / 2f
                    val tailArcX = gridRadius * sin(tailAngle).toFloat() + pivotY
                    // ---- tilted ring around the planet ----
                    p0.withTransform(
                        { rotate(degrees = -14f, pivot = Offset(tailWidth, tailArcX)) },
                        {
                            // A flat 46 × 10 dp outline centred on the planet, turned by the same
                            // 14 degrees around the planet's centre.
                            drawOval(
                                color = Color(0xFFB4C8FF).copy(alpha = 0.55f),
                                topLeft = Offset(
                                    tailWidth - 23.dp.toPx(),
                                    tailArcX - 5.dp.toPx(),
                                ),
                                size = Size(46.dp.toPx(), 10.dp.toPx()),
                                style = Stroke(width = 1.6f.dp.toPx()),
                            )
                        },
                    )
                    // ---- the planet with its glow ----
                    val stepRadius = 11.dp.toPx()
                    val landingColors = listOf(Color(0xFFA8C4FF), Color(0xFF5D7CE0), Color(0xFF3F5EC0))
                    val highlightShift = 0.4f * stepRadius
                    // The gradient centre sits 0.4 × 11 = 4.4 dp up and left of the planet's
                    // centre, putting the first stop off-centre toward the top left.
                    p0.drawCircle(
                        Brush.radialGradient(landingColors, Offset(tailWidth - highlightShift, tailArcX - highlightShift)),
                        stepRadius, Offset(tailWidth, tailArcX),
                    )
                    val spinRing = listOf(Color(0xFF6E96FF).copy(alpha = 0.65f), Color.Transparent)
                    p0.drawCircle(Brush.radialGradient(spinRing), stepRadius * 2.0f, Offset(tailWidth, tailArcX))
                }
                Unit
            }
        }
    }
}
