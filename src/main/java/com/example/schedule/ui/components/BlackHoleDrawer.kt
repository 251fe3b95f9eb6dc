/*
 * Draws one of two animated canvas pictures into a DrawScope, chosen by the mode that each public
 * constructor fixes: a black hole with orbiting light glints driven by a float transition, or an
 * analog clock driven by a millisecond timestamp. Both public constructors forward to one private
 * constructor that stores the colours in shared slots, so each mode reads them back under its own
 * local names. The state is read inside invoke, so each draw uses its current value. Sizes scale
 * with the smaller canvas side, and everything is centred on the canvas.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Canvas draw block with two modes: mode 0 draws the black hole loader,
 * mode 1 draws an analog clock for the time held in [state].
 */
class BlackHoleDrawer private constructor(
    private val mode: Int,
    private val gradientStart: Color,
    private val gradientEnd: Color,
    private val detailColor: Color,
    private val dark: Boolean,
    private val primaryColor: Color,
    private val accentColor: Color,
    private val state: State<*>,
) : (DrawScope) -> Unit {

    /**
     * Loader mode. It maps lensOuter and lensMid to the gradient slots, diskBright to the detail
     * slot, diskInner to the primary slot and photonGlow to the accent slot, and stores the float
     * progress as state.
     */
    constructor(
        lensOuter: Color,
        lensMid: Color,
        diskBright: Color,
        dark: Boolean,
        diskInner: Color,
        photonGlow: Color,
        progress: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    ) : this(0, lensOuter, lensMid, diskBright, dark, diskInner, photonGlow, progress)

    /**
     * Clock mode. The face colours fill the gradient slots, and the tick, hand and second-hand
     * colours fill the detail, primary and accent slots. The MutableLongState is stored as state,
     * so the clock branch's cast to MutableLongState matches what this constructor passes in.
     */
    constructor(
        timeMillis: MutableLongState,
        faceStart: Color,
        faceEnd: Color,
        dark: Boolean,
        tickColor: Color,
        handColor: Color,
        secondHandColor: Color,
    ) : this(1, faceStart, faceEnd, tickColor, dark, handColor, secondHandColor, timeMillis)

    /**
     * Any mode other than 0 falls into the clock branch. The constructors only ever set 0 or 1.
     */
    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                val lensOuter = gradientStart
                val lensMid = gradientEnd
                val diskBright = detailColor
                val diskInner = primaryColor
                val photonGlow = accentColor

                // Every length is a multiple of s, which treats the smaller side as 170 units. On
                // a 340 px square s is 2, so the 175-unit lens is 350 px across and extends past
                // the canvas edge, although its gradient is already transparent at 0.70 of that
                // radius (245 px).
                val s  = scope.size.minDimension / 170f
                val cx = scope.size.width  / 2f
                val cy = scope.size.height / 2f
                val center = Offset(cx, cy)

                fun stop(pos: Float, c: Color) = pos to c

                // ── Gravitational lens ────────────────
                scope.drawCircle(
                    brush  = Brush.radialGradient(
                        colorStops = *arrayOf(
                            stop(0.05f, lensOuter),
                            stop(0.20f, lensMid),
                            stop(0.70f, Color.Transparent),
                        ),
                        center = center, radius = 175f * s,
                    ),
                    radius = 175f * s, center = center,
                )

                // ── Accretion disk ────────────────────
                fun circle(radius: Float, brush: Brush) {
                    scope.drawCircle(
                        brush  = brush,
                        radius = radius,
                        center = center,
                    )
                }
                // Each disk ring is a radial gradient that is transparent until 0.78 of its
                // radius, peaks at 0.80 and fades out by 1.0. That gives a thin band just beyond
                // 68 units for the 85-unit ring.
                val disk = 85f * s

                circle(disk, Brush.radialGradient(
                    colorStops = *arrayOf(
                        stop(0.78f, Color.Transparent),
                        stop(0.80f, diskBright),
                        stop(1.00f, Color.Transparent),
                    ), center = center, radius = disk,
                ))
                // The extra black band at about 58 units only appears in dark mode. It separates
                // the two coloured rings there.
                if (dark) circle(78f*s, Brush.radialGradient(
                    colorStops = *arrayOf(
                        stop(0.72f, Color.Transparent),
                        stop(0.75f, Color.Black),
                        stop(1.00f, Color.Transparent),
                    ), center = center, radius = 78f * s,
                ))
                circle(81f*s, Brush.radialGradient(
                    colorStops = *arrayOf(
                        stop(0.78f, Color.Transparent),
                        stop(0.80f, diskInner),
                        stop(1.00f, Color.Transparent),
                    ), center = center, radius = 81f * s,
                ))

                // ── Event horizon ─────────────────────
                val horizon = 64f * s
                // The horizon is solid black out to 0.82 of 64 units, then brightens toward a
                // half-transparent white rim.
                circle(horizon, Brush.radialGradient(
                    colorStops = *arrayOf(
                        stop(0.82f, Color.Black),
                        stop(1.00f, Color(0xFFFFFFFF).copy(alpha = 0.55f)),
                    ), center = center, radius = horizon,
                ))

                // ── Photon glints orbiting the hole ───────────
                val photonRx = s * 100f
                // Vertical radius flattened by cos(75°) so the orbit looks tilted
                val photonRy = cos(1.3089969389957472).toFloat() * 100f * s
                // A glint is a lens shape 70 units wide and 12 units tall, with its long axis
                // horizontal.
                val photonW = 200f * s * 0.35f
                val photonH = s * 12f
                for (i in 0 until 6) {
                    // Offsetting each of the six glints by 0.166 of a cycle spreads them around
                    // the orbit. The remainder of 1 wraps the phase, so with progress 0.9, glint 1
                    // sits at 0.066.
                    val phase = (i * 0.166f + (state.value as Number).toFloat()) % 1f
                    // Fast sweep through the first quarter turn, then a slow glide
                    val angleFraction = if (phase < 0.18f) lerp(0f, 0.25f, phase / 0.18f)
                        else lerp(0.25f, 0.9f, (phase - 0.18f) / 0.82f)
                    // The glint is invisible for phase 0 to 0.18 (during the fast sweep), fades in
                    // until 0.25, stays fully opaque until 0.75 and fades linearly to 0 at 1. For
                    // example, phase 0.5 gives alpha 1, and phase 0.875 gives 0.5.
                    val alpha = when {
                        phase < 0.18f -> 0f
                        phase < 0.25f -> (phase - 0.18f) / 0.07f
                        phase < 0.75f -> 1f
                        else -> 1f - (phase - 0.75f) / 0.25f
                    }
                    // Glints at near-zero alpha are skipped, so they build no path or brush.
                    if (!(alpha <= 0.01f)) {
                        // Subtracting 90° puts fraction 0 at the top. Canvas y grows downward, so
                        // a rising angle moves clockwise. Phase 0.5 gives a fraction of about
                        // 0.504 and an angle near 91°, so that glint sits just past the bottom of
                        // the orbit.
                        val angleRad = (angleFraction * 360f + -90f) * PI / 180f
                        val photonCenter = Offset(
                            cos(angleRad).toFloat() * photonRx + center.x,
                            photonRy * sin(angleRad).toFloat() + center.y,
                        )
                        // The path is two quadratic curves between the left and right tips,
                        // forming a closed almond shape. Their control points sit H/2 above and
                        // below the centre, so each curve bulges H/4 from the centre line, which
                        // is 3 units.
                        val photonPath = Path().apply {
                            moveTo(photonCenter.x + photonW / 2f, photonCenter.y)
                            quadraticBezierTo(
                                photonCenter.x, photonCenter.y - photonH / 2f,
                                photonCenter.x - photonW / 2f, photonCenter.y,
                            )
                            quadraticBezierTo(
                                photonCenter.x, photonCenter.y + photonH / 2f,
                                photonCenter.x + photonW / 2f, photonCenter.y,
                            )
                            close()
                        }
                        // The glow is a second fill of the same path, with a radial fade whose
                        // radius equals the glint width. It uses 35% of the glint alpha under the
                        // 75% solid fill.
                        scope.drawPath(photonPath, Brush.radialGradient(
                            colors = listOf(photonGlow.copy(alpha = alpha * 0.35f), Color.Transparent),
                            center = photonCenter,
                            radius = photonW,
                        ))
                        scope.drawPath(photonPath, photonGlow.copy(alpha = alpha * 0.75f))
                    }
                }
            }
            else -> with(scope) {
                val timeState = state as MutableLongState
                val tickColor = detailColor
                val handColor = primaryColor
                val secondHandColor = accentColor

                // The timestamp is shown in the device's default zone.
                val time = Instant.ofEpochMilli(timeState.longValue).atZone(ZoneId.systemDefault())
                val hour = time.hour
                val minute = time.minute
                val second = time.second
                // Dividing nanoseconds by 10,000,000 gives hundredths of a second, from 0 to 99.
                // These let the minute and second hands move smoothly between whole seconds.
                val centis = time.nano / 10000000
                // The angles are in clock degrees from 12 o'clock. At 3:30:00 the hour hand is at
                // (0.5 + 3) / 12 × 360 = 105°. hour % 12 folds afternoon hours onto the same dial.
                val hourAngle = (second / 3600f + (minute / 60f + hour % 12)) / 12f * 360f
                // At 15 minutes 30.00 seconds the minute hand is at (0.5 + 15) / 60 × 360 = 93°.
                // At 45.50 seconds the second hand is at 45.5 / 60 × 360 = 273°.
                val minuteAngle = (centis / 6000f + (second / 60f + minute)) / 60f * 360f
                val secondAngle = (centis / 100f + second) / 60f * 360f

                val clockCenter = center
                val radius = size.minDimension / 2

                // ── Dial face ─────────────────────────
                drawCircle(
                    brush  = Brush.radialGradient(listOf(gradientStart, gradientEnd), clockCenter, radius),
                    radius = radius,
                    center = clockCenter,
                )
                // A faint ring offset 2 px downward acts as a drop shadow. It is darker in dark
                // mode.
                drawCircle(
                    color  = Color.Black.copy(alpha = if (dark) 0.15f else 0.04f),
                    radius = radius,
                    center = Offset(clockCenter.x, clockCenter.y + 2f),
                    style  = Stroke(width = 3.dp.toPx()),
                )
                // Soft highlight shifted towards the top left
                val highlightShift = 0.2f * radius
                // outerLength serves as both the highlight's gradient radius and the length of the
                // second hand's tip.
                val outerLength = 0.8f * radius
                drawCircle(
                    brush  = Brush.radialGradient(
                        listOf(Color.White.copy(alpha = if (!dark) 0.15f else 0.04f), Color.Transparent),
                        Offset(clockCenter.x - highlightShift, clockCenter.y - highlightShift),
                        outerLength,
                    ),
                    radius = radius,
                    center = clockCenter,
                )

                // ── Hour marks, skipping 12, 3, 6 and 9 ──
                for (i in 0 until 12) {
                    // Only indices not divisible by 3 get a dot, which leaves eight dots at 0.82
                    // of the radius. Index 1 maps to −60°, the 1 o'clock position.
                    if (i % 3 != 0) {
                        val angle = Math.toRadians((i * 30 - 90).toDouble())
                        val markRadius = radius * 0.82f
                        drawCircle(
                            color  = tickColor,
                            radius = 1.5.dp.toPx(),
                            center = Offset(
                                cos(angle).toFloat() * markRadius + clockCenter.x,
                                markRadius * sin(angle).toFloat() + clockCenter.y,
                            ),
                        )
                    }
                }

                // ── Hands ─────────────────────────────
                val hourRad = Math.toRadians((hourAngle - 90f).toDouble())
                // The hour hand is 0.5 of the radius and the minute hand is 0.72. Both subtract
                // 90° so that 0° points up.
                val hourLength = radius * 0.5f
                drawLine(
                    color       = handColor,
                    start       = clockCenter,
                    end         = Offset(
                        cos(hourRad).toFloat() * hourLength + clockCenter.x,
                        hourLength * sin(hourRad).toFloat() + clockCenter.y,
                    ),
                    strokeWidth = 6.dp.toPx(),
                    cap         = StrokeCap.Round,
                )

                val minuteRad = Math.toRadians((minuteAngle - 90f).toDouble())
                val minuteLength = 0.72f * radius
                drawLine(
                    color       = handColor,
                    start       = clockCenter,
                    end         = Offset(
                        cos(minuteRad).toFloat() * minuteLength + clockCenter.x,
                        minuteLength * sin(minuteRad).toFloat() + clockCenter.y,
                    ),
                    strokeWidth = 4.dp.toPx(),
                    cap         = StrokeCap.Round,
                )

                // Second hand with a short tail past the center
                val secondRad = Math.toRadians((secondAngle - 90f).toDouble())
                // The tail start is the tip direction mirrored through the centre, at 0.15 of the
                // radius.
                val tailLength = radius * 0.15f
                drawLine(
                    color       = secondHandColor,
                    start       = Offset(
                        clockCenter.x - cos(secondRad).toFloat() * tailLength,
                        clockCenter.y - tailLength * sin(secondRad).toFloat(),
                    ),
                    end         = Offset(
                        cos(secondRad).toFloat() * outerLength + clockCenter.x,
                        outerLength * sin(secondRad).toFloat() + clockCenter.y,
                    ),
                    strokeWidth = 1.2.dp.toPx(),
                    cap         = StrokeCap.Round,
                )

                // ── Center cap ────────────────────────
                drawCircle(color = handColor, radius = 4.dp.toPx(), center = clockCenter)
                // The small highlight on the centre cap is nudged 1 px up and left, matching the
                // face highlight's top-left light.
                drawCircle(
                    color  = Color.White.copy(alpha = if (dark) 0.3f else 0.5f),
                    radius = 1.5.dp.toPx(),
                    center = Offset(clockCenter.x - 1f, clockCenter.y - 1f),
                )
            }
        }
    }
}
