/*
 * Paints one of two round nav-bar badges onto the DrawScope passed in as the argument; which
 * public constructor was used decides the kind. Kind 0 draws a lava ring: a soft halo, then a
 * gradient and five drawLavaRing layers clipped to a band (or to the whole disk when compact),
 * then outlines on top. Kind 1 draws an analog clock from an epoch-millisecond state, with a
 * sweep-gradient face, dot ticks and three hands. State values are read at draw time, and the
 * untyped angleState and source fields are cast back to their per-kind types inside invoke.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.sin

/**
 * The fields mean different things per kind: in kind 0, angleState and source are the barPulse and
 * comet floats. In kind 1 they are the millisecond clock and the sweep colors, and accentColor,
 * glowColor and phaseState become the tick color, the hand color and the gradient-center angle.
 */
internal class NavBarLavaDrawer private constructor(
    private val kind: Int,
    private val baseColor: Color,
    private val compact: Boolean,
    private val accentColor: Color,
    private val glowColor: Color,
    private val phaseState: State<Float>,
    private val tickColor: Color,
    private val angleState: Any,
    private val source: Any,
) : (Any?) -> Unit {
    constructor(
        baseColor: Color,
        compact: Boolean,
        accentColor: Color,
        glowColor: Color,
        phase: State<Float>,
        tickColor: Color,
        barPulse: State<Float>,
        comet: State<Float>,
    ) : this(0, baseColor, compact, accentColor, glowColor, phase, tickColor, barPulse, comet)

    /**
     * The argument order differs from the primary constructor: base, accent, glow and tick land in
     * baseColor, accentColor, glowColor and tickColor, while angle and sweep land in angleState
     * and source.
     */
    constructor(
        angle: MutableLongState,
        compact: Boolean,
        sweep: List<Color>,
        base: Color,
        accent: Color,
        glow: Color,
        tick: Color,
        phase: State<Float>,
    ) : this(1, base, compact, accent, glow, phase, tick, angle, sweep)

    /**
     * p1 must be a DrawScope for both kinds; any other type throws ClassCastException at the cast.
     */
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val barPulse = angleState as State<Float>
                @Suppress("UNCHECKED_CAST")
                val comet = source as State<Float>
                val scope = p1 as DrawScope
                with(scope) {
                    val activePulse = phaseState.value
                    val bar = 8.dp.toPx()
                    // The ring fits the smaller side with a 1.5dp margin. For a 48dp box,
                    // outerRadius is 22.5dp and innerRadius is 14.5dp, and the carrier is 18.5dp,
                    // the middle of the 8dp bar.
                    val outerRadius = scope.size.minDimension / 2f - 1.5.dp.toPx()
                    val innerRadius = outerRadius - bar
                    val carrier = (outerRadius + innerRadius) / 2f
                    val center = Offset(scope.size.width / 2f, scope.size.height / 2f)
                    // The halo alpha grows with the pulse, from 0.16 at pulse 0 to 0.30 at pulse
                    // 1, and the halo reaches 5dp past the ring.
                    val glowSurface = baseColor.copy(alpha = 0.16f + 0.14f * activePulse)
                    drawCircle(
                        Brush.radialGradient(
                            listOf(glowSurface, Color.Transparent),
                            center = center,
                        ),
                        radius = outerRadius + 5.dp.toPx(),
                        center = center,
                    )
                    // Compact mode clips to the full disk; otherwise the inner oval is subtracted
                    // from the outer one, so only the 8dp band shows the lava.
                    val illuminatedRing = if (compact) {
                        Path().apply {
                            addOval(
                                androidx.compose.ui.geometry.Rect(
                                    left = center.x - outerRadius,
                                    top = center.y - outerRadius,
                                    right = center.x + outerRadius,
                                    bottom = center.y + outerRadius,
                                )
                            )
                        }
                    } else {
                        val outer = Path().apply {
                            addOval(
                                androidx.compose.ui.geometry.Rect(
                                    left = center.x - outerRadius,
                                    top = center.y - outerRadius,
                                    right = center.x + outerRadius,
                                    bottom = center.y + outerRadius,
                                )
                            )
                        }
                        val inner = Path().apply {
                            addOval(
                                androidx.compose.ui.geometry.Rect(
                                    left = center.x - innerRadius,
                                    top = center.y - innerRadius,
                                    right = center.x + innerRadius,
                                    bottom = center.y + innerRadius,
                                )
                            )
                        }
                        Path.combine(PathOperation.Difference, outer, inner)
                    }
                    // Lava blobs are only visible inside the ring (or the full disk when compact).
                    clipPath(illuminatedRing) {
                        // The base fill uses the accent color over the top 30 percent of the
                        // ring's height and the glow color over the bottom 30 percent, with a
                        // blend between.
                        drawRect(
                            Brush.verticalGradient(
                                0f to accentColor,
                                0.30f to accentColor,
                                0.70f to glowColor,
                                1f to glowColor,
                                startY = center.y - outerRadius,
                                endY = center.y + outerRadius,
                            )
                        )
                        val swirl = 1f + 0.28f * activePulse
                        // Layers paint in order, each later one over the earlier. Three follow
                        // barPulse and two follow comet, negated, scaled or shifted by 130, 250
                        // and 60, and compact mode passes larger values for the last factor. A
                        // pulse of 0.5 gives a swirl of 1.14.
                        drawLavaRing(center, carrier, bar, swirl, baseColor, barPulse.value, if (compact) 2.6f else 1.9f, alpha = 0.92f)
                        drawLavaRing(center, carrier, bar, swirl, tickColor, -comet.value, if (compact) 2.1f else 1.5f, alpha = 0.85f)
                        drawLavaRing(center, carrier, bar, swirl, baseColor, 130f + comet.value * 0.8f, if (compact) 1.7f else 1.2f, alpha = 0.75f)
                        drawLavaRing(center, carrier, bar, swirl, tickColor, 250f - barPulse.value * 0.7f, if (compact) 1.4f else 1.0f, alpha = 0.65f)
                        drawLavaRing(center, carrier, bar, swirl, Color.White, 60f + barPulse.value * 0.6f, if (compact) 1.1f else 0.8f, alpha = if (compact) 0.22f else 0.30f)
                    }

                    // The outlines come after the clipped block, so they sit on top of the lava.
                    drawCircle(
                        Brush.verticalGradient(
                            colors = listOf(accentColor, glowColor),
                            startY = center.y - outerRadius,
                            endY = center.y + outerRadius,
                        ),
                        radius = outerRadius,
                        center = center,
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    if (!compact) {
                        drawCircle(glowColor.copy(alpha = 0.55f), radius = innerRadius, center = center, style = Stroke(width = 1.dp.toPx()))
                    }
                    // The inner fill stops 1dp inside innerRadius, so it stays clear of the inner
                    // half of the 1dp inner outline.
                    if (!compact) {
                        drawCircle(
                            Brush.verticalGradient(
                                colors = listOf(accentColor.copy(alpha = 0.05f), glowColor.copy(alpha = 0.14f)),
                                startY = center.y - innerRadius,
                                endY = center.y + innerRadius,
                            ),
                            radius = innerRadius - 1.dp.toPx(),
                            center = center,
                        )
                    }
                }
            }

            else -> {
                // Kind 1 reuses the fields: accentColor colors the tick dots, glowColor the hour
                // and minute hands, and phaseState holds an angle in degrees.
                val state = angleState as MutableLongState
                @Suppress("UNCHECKED_CAST")
                val shader = source as List<Color>
                val base = baseColor
                val progress = accentColor
                val palette = glowColor
                val activePulse = phaseState
                val scope = p1 as DrawScope
                with(scope) {
                    // The millisecond state is read in the device's default time zone, so the
                    // hands show local wall-clock time.
                    val clock = Instant.ofEpochMilli(state.longValue).atZone(ZoneId.systemDefault())
                    val hours = clock.hour
                    val minutes = clock.minute
                    val seconds = clock.second
                    // Hundredths of a second.
                    val hundredths = clock.nano / 10_000_000
                    // Each hand adds the finer units as fractions, so it moves between marks, and
                    // hours % 12 folds 24-hour time onto the dial. For example, 3:30:00 gives (3 +
                    // 0.5) / 12 * 360 = 105 degrees, and hundredths / 6000 is a fraction of a
                    // minute.
                    val hourAngle = (((hours % 12) + minutes / 60f + seconds / 3600f) / 12f) * 360f
                    val minuteAngle = ((minutes + seconds / 60f + hundredths / 6000f) / 60f) * 360f
                    val center = scope.center
                    val radius = scope.size.minDimension / 2f
                    // At 15.50 seconds this gives 15.5 / 60 * 360 = 93 degrees.
                    val secondAngle = ((seconds + hundredths / 100f) / 60f) * 360f
                    // The shadow is a slightly larger disk shifted 3px right and down, drawn first
                    // so the face covers most of it.
                    drawCircle(
                        Color.Black.copy(alpha = if (compact) 0.12f else 0.06f),
                        radius = radius + 1.dp.toPx(),
                        center = Offset(center.x + 3f, center.y + 3f),
                    )
                    val watchFace = if (compact) Color(0xFF1A1A2A) else Color.White
                    drawCircle(watchFace.copy(alpha = if (compact) 0.70f else 0.45f), radius = radius, center = center)
                    // The gradient center moves off the clock center by 10 percent of the radius
                    // toward the phaseState angle; at 90 degrees it moves straight down, since
                    // screen y grows downward.
                    drawCircle(
                        Brush.sweepGradient(
                            colors = shader,
                            center = Offset(
                                center.x + cos(Math.toRadians(activePulse.value.toDouble())).toFloat() * radius * 0.1f,
                                center.y + sin(Math.toRadians(activePulse.value.toDouble())).toFloat() * radius * 0.1f,
                            ),
                        ),
                        radius = radius,
                        center = center,
                    )
                    drawCircle(
                        Brush.radialGradient(
                            colors = listOf(Color.White.copy(alpha = if (compact) 0.08f else 0.20f), Color.Transparent),
                            center = center,
                            radius = radius * 0.60f,
                        ),
                        radius = radius,
                        center = center,
                    )
                    drawCircle(
                        base,
                        radius = radius - 0.75.dp.toPx(),
                        center = center,
                        style = Stroke(width = 1.5.dp.toPx()),
                    )
                    // The glint arc spans 200 to 280 degrees, measured clockwise from the right,
                    // which puts it on the upper-left rim.
                    drawArc(
                        brush = Brush.sweepGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color(0xFFD8C8E8).copy(alpha = if (compact) 0.12f else 0.18f),
                                Color(0xFFC8D8F0).copy(alpha = if (compact) 0.10f else 0.15f),
                                Color.Transparent,
                            ),
                            center = Offset(center.x - radius * 0.3f, center.y - radius * 0.3f),
                        ),
                        startAngle = 200f,
                        sweepAngle = 80f,
                        useCenter = false,
                        topLeft = Offset(center.x - radius, center.y - radius),
                        size = Size(radius * 2f, radius * 2f),
                        style = Stroke(width = 6.dp.toPx()),
                    )

                    // The twelve positions are 30 degrees apart, and -90 puts position 0 at the
                    // top. Positions divisible by 3 are skipped, leaving eight dots at 82 percent
                    // of the radius; tick 1, for example, sits at -60 degrees.
                    repeat(12) { tick ->
                        if (tick % 3 != 0) {
                            val angle = Math.toRadians((tick * 30 - 90).toDouble())
                            val start = radius * 0.82f
                            drawCircle(
                                progress,
                                radius = 1.2.dp.toPx(),
                                center = Offset(center.x + cos(angle).toFloat() * start, center.y + sin(angle).toFloat() * start),
                            )
                        }
                    }

                    // Subtracting 90 turns clock angles, which start at 12, into the angles cos
                    // and sin use, which start at 3 o'clock and run clockwise on screen. The hour
                    // hand reaches 48 percent of the radius and the minute hand 70 percent.
                    val hourEnd = Math.toRadians((hourAngle - 90).toDouble())
                    drawLine(
                        palette,
                        start = center,
                        end = Offset(center.x + cos(hourEnd).toFloat() * radius * 0.48f, center.y + sin(hourEnd).toFloat() * radius * 0.48f),
                        strokeWidth = 5.dp.toPx(),
                        cap = StrokeCap.Round,
                    )
                    val minuteEnd = Math.toRadians((minuteAngle - 90).toDouble())
                    drawLine(palette, start = center, end = Offset(center.x + cos(minuteEnd).toFloat() * radius * 0.70f, center.y + sin(minuteEnd).toFloat() * radius * 0.70f), strokeWidth = 3.dp.toPx(), cap = StrokeCap.Round)
                    val secondEnd = Math.toRadians((secondAngle - 90).toDouble())
                    val secondTail = tickColor.copy(alpha = 0.80f)
                    // The second hand starts 12 percent of the radius behind the center, giving a
                    // short tail past the hub.
                    drawLine(
                        secondTail,
                        start = Offset(center.x - cos(secondEnd).toFloat() * radius * 0.12f, center.y - sin(secondEnd).toFloat() * radius * 0.12f),
                        end = Offset(center.x + cos(secondEnd).toFloat() * radius * 0.78f, center.y + sin(secondEnd).toFloat() * radius * 0.78f),
                        strokeWidth = 1.dp.toPx(),
                        cap = StrokeCap.Round,
                    )
                    // The hub is drawn last so it covers where the hands meet.
                    drawCircle(Color.White.copy(alpha = if (compact) 0.25f else 0.40f), radius = 5.dp.toPx(), center = center)
                    drawCircle(Color.White.copy(alpha = if (compact) 0.50f else 0.70f), radius = 2.dp.toPx(), center = center)
                }
            }
        }
    }
}
