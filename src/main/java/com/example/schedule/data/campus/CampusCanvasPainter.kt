/*
 * Serves as one function object behind several Compose callbacks: invoke picks a branch by mode,
 * and that branch casts both captured and the caller's argument to the types it needs. The
 * branches are a timestamp age check, a pulsing dot spinner, a status-bar icon switch run as a
 * DisposableEffect body, a hue and saturation colour wheel, and two families of outline icons. The
 * mode, the captured object and the argument must agree, or a cast throws ClassCastException.
 * Every drawing branch sizes its shapes from the DrawScope, so the same figure scales to any
 * canvas.
 */
package com.example.schedule.data.campus

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import com.example.schedule.ui.components.easeInOutEasing
import com.example.schedule.ui.components.pulseEase
import com.example.schedule.ui.week.GlyphKind
import com.example.schedule.ui.week.MiniGlyph
import kotlin.math.cos
import kotlin.math.sin

/**
 * One callback shared by several screens, chosen by [mode]. [captured] is the object the
 * callback works on; [capturedLong] is a packed colour, or a reference timestamp in mode 0.
 */
class CampusCanvasPainter(
    val captured: Any?,
    val capturedLong: Long,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * Takes the same three values with the first two parameters swapped and only reorders them
     * into the primary constructor, so callers may pass the long first.
     */
    constructor(capturedLong: Long, captured: Any?, mode: Int) : this(captured, capturedLong, mode)

    /** True when the given timestamp lies before the repository's refresh window. */
    private fun isStale(arg: Any?): Boolean {
        // Both casts throw ClassCastException if mode 0 gets anything other than a repository as
        // captured object and a Long argument.
        val repository = captured as CampusCircleRepository
        val timestamp = arg as Long
        // The comparison is strict: with reference 10000 and interval 3000, a timestamp of 6999 is
        // stale and 7000 is not.
        return timestamp < capturedLong - CampusCircleRepository.REFRESH_WINDOW_MS
    }

    /** Eight pulsing dots on a ring, each with a radial glow, phased around the circle. */
    private fun drawSpinner(arg: Any?) {
        // The State must hold a Number. Its value is read inside the drawing code for every dot,
        // so progress updates from the caller drive redraws.
        val progress = captured as State<*>
        val scope = arg as DrawScope
        // The Long holds the raw packed bits of a Compose Color, and reading them as unsigned
        // rebuilds that colour.
        val accent = Color(capturedLong.toULong())
        with(scope) {
            val minDimension = size.minDimension
            val dotSize = minDimension * 0.2f
            // The orbit is inset by half a dot on each side so dots touch the edge without
            // clipping. On a 100 px canvas the dots are 20 px wide on a 40 px orbit around (50,
            // 50).
            val orbitRadius = (minDimension - dotSize) / 2f
            val half = minDimension / 2f
            val pivot = Offset(half, half)
            for (i in 0 until 8) {
                // Dot 0 has no offset, dot 1 leads by 0.7875 and dot 7 by 0.1125. Larger offsets
                // reach the pulse earlier, so the pulse passes dots 1 through 7 in order and then
                // dot 0.
                val phaseOffset = if (i == 0) 0f else (8 - i) * 0.1125f
                // The remainder wraps the shifted progress back into the unit range, for
                // non-negative progress, before easing.
                val phase = pulseEase(((progress.value as Number).toFloat() + phaseOffset) % 1f, easeInOutEasing)
                if (phase <= 0.002f) continue // negligible — skip a near-invisible dot
                // Dot 0 sits at 180°, left of centre, and each following dot is 45° further on.
                // Screen y grows downward, so a rising angle runs clockwise and dot 2 lands at the
                // top.
                val angle = ((i * 45f + 180f) * Math.PI / 180f).toFloat()
                val dotCenter = Offset(cos(angle) * orbitRadius + pivot.x, orbitRadius * sin(angle) + pivot.y)
                val dotRadius = dotSize / 2f
                // The glow radius grows with the canvas and always exceeds the dot radius, so the
                // faded halo spreads well past the dot.
                val glowRadius = 0.44642857f * minDimension + dotRadius
                // The halo is drawn before the dot so the solid dot stays on top. The halo's alpha
                // at its centre reaches 0.3 when phase is 1.
                drawCircle(
                    brush = Brush.radialGradient(
                        listOf(accent.copy(alpha = 0.3f * phase), Color.Transparent),
                        center = dotCenter,
                        radius = glowRadius,
                    ),
                    radius = glowRadius,
                    center = dotCenter,
                )
                // Opacity and size both follow phase. At phase 1 the dot is fully opaque at full
                // radius; as phase nears zero it shrinks toward nothing while its opacity only
                // falls to one half.
                drawCircle(
                    color = accent.copy(alpha = phase * 0.5f + 0.5f),
                    radius = dotRadius * phase,
                    center = dotCenter,
                )
            }
        }
    }

    /**
     * The colour picker wheel — a hue sweep with a radial fade to white at the centre
     * (so grey / pale colours stay reachable, not just the saturated ring).
     * `saturation` (0 = white … 1 = saturated) sets the knob's distance from the centre.
     */
    private fun drawColorWheel(arg: Any?) {
        // Expects hue in degrees at index 0 and saturation from 0 to 1 at index 1. Index 2 is not
        // read here.
        val hsv = captured as FloatArray
        val selected = Color(capturedLong.toULong())
        val scope = arg as DrawScope
        with(scope) {
            // The radius comes from the width alone. drawCircle with no radius given uses half the
            // smaller side, centred on the canvas, so the knob lines up with the wheel only on a
            // square canvas.
            val r = size.width / 2f
            val hues = ArrayList<Color>(13)
            // Thirteen stops run from 0° to 360° in 30° steps. The last stop repeats the first
            // hue, so the sweep closes with no seam at its start angle.
            for (i in 0 until 13) {
                hues.add(Color(android.graphics.Color.HSVToColor(floatArrayOf(i * 30f, 1f, 1f))))
            }
            // The sweep starts to the right of centre and runs clockwise on screen. The knob angle
            // below turns the same way, so a hue's knob sits over that hue.
            drawCircle(Brush.sweepGradient(hues, Offset(r, r)))
            // White at the centre fading out towards the edge, so the centre reads as desaturated.
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White, Color.White.copy(alpha = 0.55f), Color.Transparent),
                    center = Offset(r, r),
                    radius = r,
                ),
            )
            // The 0.92 factor keeps a fully saturated knob inside the rim. For hue 90 and
            // saturation 0.5 on a 200 px wheel, r is 100, the distance is 46 and the knob sits at
            // (100, 146), straight below the centre.
            val knobDistance = hsv[1] * r * 0.92f
            val angle = Math.toRadians(hsv[0].toDouble())
            val knobX = cos(angle).toFloat() * knobDistance + r
            val knobY = knobDistance * sin(angle).toFloat() + r
            // Draws a white ring with a solid dot of the selected colour inside it. Both are sized
            // in dp, so the knob keeps its size on any density.
            drawCircle(Color.White, radius = 9.dp.toPx(), center = Offset(knobX, knobY), style = Stroke(width = 3.dp.toPx()))
            drawCircle(selected, radius = 5.5.dp.toPx(), center = Offset(knobX, knobY))
        }
    }

    /** Makes the status bar icons dark on light backgrounds and restores them on dispose. */
    private fun applyStatusBarIcons(arg: Any?): Any {
        // Mode 2 needs a View as captured object and a DisposableEffectScope argument, so it works
        // only as a DisposableEffect body.
        val view = captured as View
        val scope = arg as DisposableEffectScope
        // The as? cast gives null when the view's context is not itself an Activity, for example a
        // wrapping context. In that case no appearance change is made.
        val activity = view.context as? Activity
        val window = activity?.window
        val controller = if (window != null) WindowInsetsControllerCompat(window, view) else null
        return if (controller != null) {
            // The previous setting is read before the change so that dispose restores exactly what
            // was there, not a default.
            val wasLight = controller.isAppearanceLightStatusBars
            // A background with luminance above 0.42 turns on the light-status-bar appearance,
            // which asks for dark icons. Darker colours turn it off.
            controller.isAppearanceLightStatusBars = Color(capturedLong.toULong()).luminance() > 0.42f
            // DisposableEffect keeps the returned result and runs this restore when the effect
            // leaves composition or its keys change.
            scope.onDispose { controller.isAppearanceLightStatusBars = wasLight }
        } else {
            // A result must be returned even when there is no window, so an empty disposer is
            // used.
            scope.onDispose { }
        }
    }

    /** Outline icon for a [GlyphKind], scaled to the canvas. */
    private fun drawGlyph(arg: Any?) {
        // The shape is chosen by the enum's ordinal, so reordering or inserting GlyphKind entries
        // changes which icon each kind draws. Any ordinal past 11 throws.
        val kind = captured as GlyphKind
        val color = Color(capturedLong.toULong())
        val scope = arg as DrawScope
        with(scope) {
            val dim = size.minDimension
            // The stroke is 7.5% of the smaller side but never thinner than 1 px: a 24 px canvas
            // gives 1.8 px, and a 10 px canvas is held at 1 px.
            val lineWidth = (0.075f * dim).coerceAtLeast(1f)
            val mid = Offset(size.width / 2f, size.height / 2f)
            when (kind.ordinal) {
                // Draws a centre dot and a ring of 0.3 dim. Around them sit two ellipses as tall
                // as the ring's diameter and 0.84 of its radius wide, turned by plus and minus 60°
                // about the centre.
                0 -> {
                    val radius = 0.3f * dim
                    drawCircle(color, radius = dim * 0.045f, center = mid)
                    drawCircle(color, radius = radius, center = mid, style = Stroke(width = lineWidth))
                    val halfWidth = 0.42f * radius
                    val ovalWidth = 0.84f * radius
                    val ovalHeight = 2 * radius
                    val ovalStroke = lineWidth * 0.9f
                    // rotate affects only what is drawn inside its block, so both ellipses use the
                    // same upright rectangle and differ only in angle.
                    rotate(degrees = 60f, pivot = mid) {
                        drawOval(
                            color,
                            topLeft = Offset(mid.x - halfWidth, mid.y - radius),
                            size = Size(ovalWidth, ovalHeight),
                            style = Stroke(width = ovalStroke),
                        )
                    }
                    rotate(degrees = -60f, pivot = mid) {
                        drawOval(
                            color,
                            topLeft = Offset(mid.x - halfWidth, mid.y - radius),
                            size = Size(ovalWidth, ovalHeight),
                            style = Stroke(width = ovalStroke),
                        )
                    }
                }
                // Draws an outlined square with sides of 0.52 dim and a smaller square inside it.
                1 -> {
                    val half = dim * 0.26f
                    drawRoundRect(
                        color,
                        topLeft = Offset(mid.x - half, mid.y - half),
                        size = Size(2 * half, 2 * half),
                        cornerRadius = CornerRadius(0.07f * dim),
                        style = Stroke(width = lineWidth),
                    )
                    // The inner square starts 0.42 of the half side from the centre and spans 0.84
                    // of it, which keeps it exactly centred.
                    val innerHalf = 0.42f * half
                    val innerSize = half * 0.84f
                    drawRoundRect(
                        color,
                        topLeft = Offset(mid.x - innerHalf, mid.y - innerHalf),
                        size = Size(innerSize, innerSize),
                        cornerRadius = CornerRadius(dim * 0.03f),
                        style = Stroke(width = lineWidth),
                    )
                    // Pins on all four sides.
                    for (i in -1 until 2) {
                        // Values of i from -1 to 1 give three pins per side, at the middle and at
                        // 0.55 of the half side either way. Each pin runs from the square's edge
                        // out to 1.42 times the half side.
                        val shift = i * half * 0.55f
                        val pinEnd = 1.42f * half
                        drawLine(color, Offset(mid.x + shift, mid.y - half), Offset(mid.x + shift, mid.y - pinEnd), lineWidth, StrokeCap.Round)
                        drawLine(color, Offset(mid.x + shift, mid.y + half), Offset(mid.x + shift, mid.y + pinEnd), lineWidth, StrokeCap.Round)
                        drawLine(color, Offset(mid.x - half, mid.y + shift), Offset(mid.x - pinEnd, mid.y + shift), lineWidth, StrokeCap.Round)
                        drawLine(color, Offset(mid.x + half, mid.y + shift), Offset(mid.x + pinEnd, mid.y + shift), lineWidth, StrokeCap.Round)
                    }
                }
                // Draws two concentric rings and eight rays. Each ray starts on the outer ring and
                // reaches 1.45 times its radius.
                2 -> {
                    val radius = dim * 0.22f
                    drawCircle(color, radius = radius, center = mid, style = Stroke(width = lineWidth))
                    drawCircle(color, radius = radius * 0.42f, center = mid, style = Stroke(width = lineWidth))
                    for (i in 0 until 8) {
                        // The factor converts degrees to radians, giving a ray every 45° starting
                        // from the right.
                        val angle = i * 45f * 0.017453292f
                        val dx = cos(angle) * radius
                        val dy = sin(angle) * radius
                        drawLine(
                            color,
                            Offset(mid.x + dx, mid.y + dy),
                            Offset(dx * 1.45f + mid.x, dy * 1.45f + mid.y),
                            lineWidth,
                            StrokeCap.Round,
                        )
                    }
                }
                // Draws two outward-pointing chevrons with tips 1.6 unit from the centre. Between
                // them a slash leans from lower left to upper right.
                3 -> {
                    val unit = dim * 0.3f
                    val bracketX = 0.85f * unit
                    val bracketY = 0.9f * unit
                    val tipX = 1.6f * unit
                    val left = Path()
                    left.moveTo(mid.x - bracketX, mid.y - bracketY)
                    left.lineTo(mid.x - tipX, mid.y)
                    left.lineTo(mid.x - bracketX, mid.y + bracketY)
                    drawPath(left, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    val right = Path()
                    right.moveTo(mid.x + bracketX, mid.y - bracketY)
                    right.lineTo(mid.x + tipX, mid.y)
                    right.lineTo(mid.x + bracketX, mid.y + bracketY)
                    drawPath(right, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    val slashX = 0.28f * unit
                    val slashY = unit * 1.05f
                    drawLine(color, Offset(mid.x + slashX, mid.y - slashY), Offset(mid.x - slashX, mid.y + slashY), lineWidth, StrokeCap.Round)
                }
                // Draws a ring, a narrow vertical ellipse as tall as the ring and the horizontal
                // diameter, plus two thinner horizontal lines.
                4 -> {
                    val radius = dim * 0.32f
                    drawCircle(color, radius = radius, center = mid, style = Stroke(width = lineWidth))
                    drawOval(
                        color,
                        topLeft = Offset(mid.x - 0.45f * radius, mid.y - radius),
                        size = Size(0.9f * radius, 2 * radius),
                        style = Stroke(width = lineWidth),
                    )
                    drawLine(color, Offset(mid.x - radius, mid.y), Offset(mid.x + radius, mid.y), lineWidth)
                    // Half a radius above or below the centre, the circle's edge lies about 0.866
                    // of a radius out, so 0.86 ends these lines just at the ring.
                    val latitudeX = 0.86f * radius
                    val latitudeY = radius * 0.5f
                    val thinWidth = lineWidth * 0.8f
                    drawLine(color, Offset(mid.x - latitudeX, mid.y - latitudeY), Offset(mid.x + latitudeX, mid.y - latitudeY), thinWidth)
                    drawLine(color, Offset(mid.x - latitudeX, mid.y + latitudeY), Offset(mid.x + latitudeX, mid.y + latitudeY), thinWidth)
                }
                // Draws a vertical neck from 0.34 to 0.12 dim above centre with a short rim across
                // its top. Below it, an open-topped trapezoid widens to 0.3 dim either side, 0.3
                // dim below centre, and one filled dot sits inside.
                5 -> {
                    val neckTop = 0.34f * dim
                    val neckBottom = 0.12f * dim
                    drawLine(color, Offset(mid.x, mid.y - neckTop), Offset(mid.x, mid.y - neckBottom), lineWidth, StrokeCap.Round)
                    val rimHalf = 0.07f * dim
                    val rim = Path()
                    rim.moveTo(mid.x - rimHalf, mid.y - neckTop)
                    rim.lineTo(mid.x + rimHalf, mid.y - neckTop)
                    // The rim is a single segment drawn as a path with round caps, giving it
                    // rounded ends like the neck.
                    drawPath(rim, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    val body = Path()
                    body.moveTo(mid.x - rimHalf, mid.y - neckBottom)
                    val base = 0.3f * dim
                    body.lineTo(mid.x - base, mid.y + base)
                    body.lineTo(mid.x + base, mid.y + base)
                    body.lineTo(mid.x + rimHalf, mid.y - neckBottom)
                    drawPath(body, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    drawCircle(color, radius = dim * 0.035f, center = Offset(0.1f * dim + mid.x, dim * 0.16f + mid.y))
                }
                // Draws a rounded rectangle 2.3 half sides tall and 2 wide, with a thinner bar
                // across its upper part and four dots below the bar.
                6 -> {
                    val half = 0.27f * dim
                    drawRoundRect(
                        color,
                        topLeft = Offset(mid.x - half, mid.y - half * 1.15f),
                        size = Size(2 * half, 2.3f * half),
                        cornerRadius = CornerRadius(dim * 0.06f),
                        style = Stroke(width = lineWidth),
                    )
                    val screenX = 0.6f * half
                    val screenY = half * 0.62f
                    drawLine(color, Offset(mid.x - screenX, mid.y - screenY), Offset(mid.x + screenX, mid.y - screenY), lineWidth * 0.8f)
                    // 2 × 2 grid of keys.
                    for (i in 0 until 2) {
                        for (j in 0 until 2) {
                            // Dots sit 0.45 half side either side of centre, in rows 0.18 and 0.8
                            // half side below it. Their radius follows the stroke width, not the
                            // canvas size.
                            drawCircle(
                                color,
                                radius = lineWidth * 0.75f,
                                center = Offset(
                                    mid.x - half * 0.45f + i * half * 0.9f,
                                    j * half * 0.62f + (half * 0.18f + mid.y),
                                ),
                            )
                        }
                    }
                }
                // Draws a long diagonal shaft from the upper right to a joint just left of centre,
                // a closed four-sided shape below and left of the joint, and a short thicker
                // stroke near the shaft's upper end.
                7 -> {
                    val reachX = 0.28f * dim
                    val reachY = 0.3f * dim
                    val jointX = 0.06f * dim
                    val jointY = 0.04f * dim
                    drawLine(color, Offset(mid.x + reachX, mid.y - reachY), Offset(mid.x - jointX, mid.y + jointY), lineWidth, StrokeCap.Round)
                    val head = Path()
                    head.moveTo(mid.x - jointX, mid.y + jointY)
                    head.lineTo(mid.x - 0.24f * dim, 0.1f * dim + mid.y)
                    // reachX, 0.28 dim, is reused here as the vertical offset of the shape's
                    // lowest corner.
                    head.lineTo(mid.x - 0.18f * dim, mid.y + reachX)
                    head.lineTo(mid.x - 0.02f * dim, 0.2f * dim + mid.y)
                    head.close()
                    drawPath(head, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    drawLine(
                        color,
                        Offset(mid.x + reachY, mid.y - dim * 0.32f),
                        Offset(0.14f * dim + mid.x, mid.y - dim * 0.16f),
                        lineWidth * 1.6f,
                        StrokeCap.Round,
                    )
                }
                // Draws two vertical stems of different heights, joined at their tops by a thicker
                // beam, each with an outlined round head at its lower end.
                8 -> {
                    val leftX = dim * 0.06f
                    val noteRadius = dim * 0.1f
                    val leftTop = 0.32f * dim
                    drawLine(color, Offset(mid.x - leftX, mid.y + noteRadius), Offset(mid.x - leftX, mid.y - leftTop), lineWidth, StrokeCap.Round)
                    val rightX = 0.22f * dim
                    val rightTop = 0.36f * dim
                    drawLine(color, Offset(mid.x + rightX, dim * 0.04f + mid.y), Offset(mid.x + rightX, mid.y - rightTop), lineWidth, StrokeCap.Round)
                    // The beam slopes because the right stem rises to 0.36 dim above centre and
                    // the left one only to 0.32.
                    drawLine(color, Offset(mid.x - leftX, mid.y - leftTop), Offset(mid.x + rightX, mid.y - rightTop), lineWidth * 1.3f)
                    drawCircle(
                        color,
                        radius = noteRadius,
                        center = Offset(mid.x - 0.15f * dim, dim * 0.12f + mid.y),
                        style = Stroke(width = lineWidth),
                    )
                    // The second head's centre reuses leftX, 0.06 dim, as its vertical offset
                    // below centre.
                    drawCircle(
                        color,
                        radius = noteRadius,
                        center = Offset(dim * 0.13f + mid.x, mid.y + leftX),
                        style = Stroke(width = lineWidth),
                    )
                }
                // Draws a ring, an arc across its upper half and a horizontal line a quarter
                // radius below the centre.
                9 -> {
                    val radius = dim * 0.32f
                    drawCircle(color, radius = radius, center = mid, style = Stroke(width = lineWidth))
                    val thinWidth = lineWidth * 0.85f
                    // Starting at 200° and sweeping 140° clockwise ends at 340°, which on screen
                    // covers the upper part of the bounding ellipse.
                    drawArc(
                        color,
                        startAngle = 200f,
                        sweepAngle = 140f,
                        useCenter = false,
                        topLeft = Offset(mid.x - 0.55f * radius, mid.y - radius),
                        size = Size(1.1f * radius, 2 * radius),
                        style = Stroke(width = thinWidth),
                    )
                    val lineY = 0.25f * radius
                    drawLine(color, Offset(mid.x - radius, mid.y + lineY), Offset(mid.x + radius, mid.y + lineY), thinWidth)
                }
                // Draws a closed leaf shape from two quadratic curves between the lower-left tip
                // and the upper-right point, with a thinner line from the lower left toward the
                // centre.
                10 -> {
                    val leaf = Path()
                    val tip = 0.26f * dim
                    leaf.moveTo(mid.x - tip, mid.y + tip)
                    val far = 0.3f * dim
                    leaf.quadraticBezierTo(mid.x - 0.1f * dim, mid.y - 0.34f * dim, mid.x + far, mid.y - far)
                    leaf.quadraticBezierTo(mid.x + tip, dim * 0.16f + mid.y, mid.x - tip, mid.y + tip)
                    leaf.close()
                    drawPath(leaf, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    val stemEnd = dim * 0.02f
                    drawLine(
                        color,
                        Offset(mid.x - 0.2f * dim, mid.y + far),
                        Offset(mid.x + stemEnd, mid.y + stemEnd),
                        lineWidth * 0.85f,
                        StrokeCap.Round,
                    )
                }
                // Draws a rounded rectangle set slightly left of centre, a vertical divider just
                // left of the middle, and two short horizontal lines on the right half.
                11 -> {
                    val unit = dim * 0.3f
                    val halfHeight = 0.92f * unit
                    drawRoundRect(
                        color,
                        topLeft = Offset(mid.x - unit, mid.y - halfHeight),
                        size = Size(1.86f * unit, 1.84f * unit),
                        cornerRadius = CornerRadius(dim * 0.05f),
                        style = Stroke(width = lineWidth),
                    )
                    val spineX = 0.06f * unit
                    drawLine(color, Offset(mid.x - spineX, mid.y - halfHeight), Offset(mid.x - spineX, mid.y + halfHeight), lineWidth * 0.9f)
                    val textStart = 0.3f * unit
                    val upperY = 0.42f * unit
                    val textEnd = 0.72f * unit
                    val thinWidth = lineWidth * 0.8f
                    drawLine(color, Offset(mid.x + textStart, mid.y - upperY), Offset(mid.x + textEnd, mid.y - upperY), thinWidth)
                    val lowerY = unit * 0.02f
                    drawLine(color, Offset(mid.x + textStart, mid.y + lowerY), Offset(mid.x + textEnd, mid.y + lowerY), thinWidth)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /** Small outline icon for a [MiniGlyph], scaled to the canvas. */
    private fun drawMiniGlyph(arg: Any?) {
        // As in drawGlyph, the shape comes from the ordinal, so MiniGlyph's entry order fixes each
        // icon and ordinals past 3 throw.
        val glyph = captured as MiniGlyph
        val color = Color(capturedLong.toULong())
        val scope = arg as DrawScope
        with(scope) {
            val dim = size.minDimension
            // The stroke is relatively heavier than in drawGlyph, at 10% of the smaller side, with
            // a 0.9 px floor so small icons stay legible.
            val lineWidth = (dim * 0.1f).coerceAtLeast(0.9f)
            val mid = Offset(size.width / 2f, size.height / 2f)
            when (glyph.ordinal) {
                // Draws a ring with two lines from the centre: one up to 0.55 of the radius and
                // one to the right to 0.45 of it.
                0 -> {
                    val radius = dim * 0.4f
                    drawCircle(color, radius = radius, center = mid, style = Stroke(width = lineWidth))
                    drawLine(color, mid, Offset(mid.x, mid.y - radius * 0.55f), lineWidth, StrokeCap.Round)
                    drawLine(color, mid, Offset(radius * 0.45f + mid.x, mid.y), lineWidth, StrokeCap.Round)
                }
                // Draws a small circle above centre and an upward arc below it, using the same
                // 200° to 340° sweep as drawGlyph.
                1 -> {
                    drawCircle(
                        color,
                        radius = 0.17f * dim,
                        center = Offset(mid.x, mid.y - dim * 0.16f),
                        style = Stroke(width = lineWidth),
                    )
                    drawArc(
                        color,
                        startAngle = 200f,
                        sweepAngle = 140f,
                        useCenter = false,
                        topLeft = Offset(mid.x - 0.3f * dim, dim * 0.02f + mid.y),
                        size = Size(0.6f * dim, dim * 0.52f),
                        style = Stroke(width = lineWidth),
                    )
                }
                // Draws three rows 0.24 dim apart, centred on the middle row. Each row has a dot
                // at the left and a line from 0.16 dim left to 0.34 dim right of centre.
                2 -> {
                    for (i in 0 until 3) {
                        val rowY = mid.y - dim * 0.24f + i * dim * 0.24f
                        drawCircle(color, radius = lineWidth * 0.7f, center = Offset(mid.x - dim * 0.32f, rowY))
                        drawLine(
                            color,
                            Offset(mid.x - dim * 0.16f, rowY),
                            Offset(dim * 0.34f + mid.x, rowY),
                            lineWidth,
                            StrokeCap.Round,
                        )
                    }
                }
                // Draws a teardrop outline from three quadratic curves that start and end at the
                // bottom point, with a ring inside its upper part.
                3 -> {
                    val pin = Path()
                    val bottom = 0.36f * dim
                    pin.moveTo(mid.x, mid.y + bottom)
                    val sideX = 0.34f * dim
                    val sideY = 0.02f * dim
                    val shoulder = 0.22f * dim
                    pin.quadraticBezierTo(mid.x - sideX, mid.y - sideY, mid.x - shoulder, mid.y - shoulder)
                    pin.quadraticBezierTo(mid.x, mid.y - 0.44f * dim, mid.x + shoulder, mid.y - shoulder)
                    pin.quadraticBezierTo(mid.x + sideX, mid.y - sideY, mid.x, mid.y + bottom)
                    pin.close()
                    drawPath(pin, color, style = Stroke(width = lineWidth, cap = StrokeCap.Round))
                    drawCircle(
                        color,
                        radius = dim * 0.09f,
                        center = Offset(mid.x, mid.y - dim * 0.16f),
                        style = Stroke(width = lineWidth * 0.9f),
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Mode 0 returns a Boolean and mode 2 returns the DisposableEffectResult built by onDispose.
     * The drawing modes return Unit. Any mode outside 0 to 4, including negatives, falls through
     * to the small-icon branch.
     */
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> isStale(arg)
        1 -> {
            drawSpinner(arg)
            Unit
        }
        2 -> applyStatusBarIcons(arg)
        3 -> {
            drawColorWheel(arg)
            Unit
        }
        4 -> {
            drawGlyph(arg)
            Unit
        }
        else -> {
            drawMiniGlyph(arg)
            Unit
        }
    }
}
