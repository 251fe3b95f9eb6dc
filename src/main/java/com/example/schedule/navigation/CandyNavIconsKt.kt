/*
 * Draws a set of animated navigation icons into a Compose DrawScope, either inline in
 * drawCandyNavIcon (one branch per CandyIcon ordinal) or in a dedicated icon function. Each icon
 * asks the CandyClock for eased progress over a start offset and duration, and for looping cycle
 * phases. It turns those values into offsets, scales, rotations and alphas with
 * interpolateKeyframes, easeOutCurve and cosineEase. Shapes come from path strings parsed once
 * into a shared cache, and colored parts use CandyColors' brush when enabled, otherwise its tint.
 * A transform is applied only when its values differ from identity; the else branch repeats the
 * same drawing without withTransform, so both copies must be changed together.
 */
@file:JvmName("CandyNavIconsKt")

package com.example.schedule.navigation

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.PathParser
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

/**
 * Easing curves passed to CandyClock.easedProgress; each icon part picks one to shape how its
 * progress advances over its time window.
 */
internal val easeIn: CssBezier = CssBezier(0f, 0f, 0.58f)

private val easeOut: CssBezier = CssBezier(0.22f, 1f, 0.36f)

private val easeOutBack: CssBezier = CssBezier(0.34f, 1.56f, 0.64f)

private val easeSmooth: CssBezier = CssBezier(0.2f, 0.8f, 0.2f)

private val easeInOut: CssBezier = CssBezier(0.42f, 0f, 0.58f)

/**
 * Parsed paths keyed by their path-data string. parsePath fills it on demand and nothing removes
 * entries, so it gains one entry per distinct string ever drawn, and every caller gets the same
 * Path object for the same string.
 */
private val pathCache: HashMap<String, Path> = HashMap()

/**
 * Built by NavIconProvider on the first access to value and reused afterwards; branch 6 of
 * drawCandyNavIcon rotates it.
 */
private val gearPath: Lazy<Path> = lazy { NavIconProvider(1).invoke() as Path }

/**
 * Path data for the three volume-icon sparkles, made once by buildStarPath as four-point stars
 * whose inner radius is 0.38 of the outer. Their centers must stay equal to sparkleCenters in
 * drawVolumeIcon, which uses them as rotation and scale pivots.
 */
private val sparklePathData: Array<String> = arrayOf(
    buildStarPath(18.6f, 3.4f, 1.7f, 0.38f, 4),
    buildStarPath(22f, 8.4f, 1.4f, 0.38f, 4),
    buildStarPath(21.4f, 19.4f, 1.5f, 0.38f, 4)
)

/**
 * Built on first access and filled in white by drawGearIcon.
 */
private val cloudPath: Lazy<Path> = lazy { NavIconProvider(2).invoke() as Path }

/**
 * Built on first access; drawSmileIcon fills it only when withSparkle is true.
 */
private val sparklePath: Lazy<Path> = lazy { NavIconProvider(3).invoke() as Path }

// Shared measure used to cut a path down to its drawn fraction.
private val pathMeasure: PathMeasure = PathMeasure()

/**
 * Single paint reused by drawLabel, which overwrites its size and color on every call. Center
 * alignment makes the x passed to drawText the horizontal middle of the text.
 */
private val textPaint: Paint = Paint().apply {
    isAntiAlias = true
    textAlign = Paint.Align.CENTER
    typeface = Typeface.create("sans-serif", Typeface.BOLD)
}

/**
 * White stroke with round caps and joins, used for highlight lines on top of colored shapes; alpha
 * goes straight to drawPath.
 */
fun drawHighlightStroke(scope: DrawScope, path: Path, strokeWidth: Float, alpha: Float) {
    scope.drawPath(path, Color.White, alpha, Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/**
 * Piecewise-linear lookup over (time, value) pairs, which must be sorted by ascending time.
 * Progress before the first time or after the last is clamped to the end values. The first segment
 * whose range holds progress wins, so a shared boundary takes the earlier segment's end value and
 * two equal adjacent times never reach the division. An empty points array makes first() throw
 * NoSuchElementException. Example: easeOutCurve(0.275) falls in the 0..0.55 segment with fraction
 * 0.5, giving 0.78 + 0.34 * 0.5 = 0.95.
 */
fun interpolateKeyframes(progress: Float, vararg points: Pair<Float, Float>): Float {
    if (progress <= points.first().first) {
        return points.first().second
    }
    if (progress >= points.last().first) {
        return points.last().second
    }
    for (index in 0 until points.size - 1) {
        val (startTime, startValue) = points[index]
        val (endTime, endValue) = points[index + 1]
        if (startTime <= progress && progress <= endTime) {
            val fraction = (progress - startTime) / (endTime - startTime)
            return startValue + (endValue - startValue) * fraction
        }
    }
    // Reached only when no segment matched, for example when progress is NaN and every comparison
    // above is false.
    return points.last().second
}

/**
 * One smooth pulse per unit of t. (1 - cos 2πt) / 2 is 0 at t = 0, 0.5 at t = 0.25, 1 at t = 0.5
 * and back to 0 at t = 1, so feeding it a cycle phase gives a value that rises and falls once per
 * cycle.
 */
fun cosineEase(t: Float): Float {
    return (1f - Math.cos((t * 2f * Math.PI.toFloat()).toDouble()).toFloat()) / 2f
}

/**
 * Pop-in scale curve: starts at 0.78, overshoots to 1.12 at 0.55 and settles at 1, so a part grows
 * past full size before resting.
 */
fun easeOutCurve(progress: Float): Float {
    return interpolateKeyframes(
        progress,
        0f to 0.78f,
        0.55f to 1.12f,
        1f to 1f
    )
}

/**
 * Full-opacity white fill.
 */
fun drawDefaultFilled(scope: DrawScope, path: Path) {
    drawFilledPath(scope, path, 1f)
}

fun drawFilledPath(scope: DrawScope, path: Path, alpha: Float) {
    scope.drawPath(path, Color.White, alpha)
}

/**
 * Default detail stroke: white, 1.3 wide, alpha 0.8.
 */
fun drawDefaultStroke(scope: DrawScope, path: Path) {
    drawThinStroke(scope, path, 0.8f)
}

/**
 * White round-capped stroke 1.3 wide with the default join, used for small gloss marks with a
 * caller-chosen alpha.
 */
fun drawThinStroke(scope: DrawScope, path: Path, alpha: Float) {
    scope.drawPath(path, Color.White, alpha, Stroke(width = 1.3f, cap = StrokeCap.Round))
}

/**
 * Stroked circle 1.8 wide whose center x is always 12, so only y and radius vary between callers.
 * It is used for expanding rings and halos, with the brush when colors.enabled and the flat tint
 * otherwise.
 */
fun drawRingStroke(scope: DrawScope, y: Float, radius: Float, colors: CandyColors, alpha: Float) {
    if (colors.enabled) {
        scope.drawCircle(
            brush = colors.brush,
            radius = radius,
            center = Offset(12f, y),
            alpha = alpha,
            style = Stroke(width = 1.8f)
        )
    } else {
        scope.drawCircle(
            color = colors.tint,
            radius = radius,
            center = Offset(12f, y),
            alpha = alpha,
            style = Stroke(width = 1.8f)
        )
    }
}

/**
 * Colored stroke with full alpha and width 2.2 unless the caller overrides them; forwards to
 * drawStrokedPath.
 */
fun drawPathOptional(scope: DrawScope, path: Path, colors: CandyColors, alpha: Float = 1f, strokeWidth: Float = 2.2f) {
    drawStrokedPath(scope, path, colors, alpha, strokeWidth)
}

/**
 * Round caps and joins are shared by both color branches, so a stroke has the same shape whether
 * it is painted with the brush or the tint.
 */
fun drawStrokedPath(scope: DrawScope, path: Path, colors: CandyColors, alpha: Float, strokeWidth: Float) {
    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
    if (colors.enabled) {
        scope.drawPath(
            path = path,
            brush = colors.brush,
            alpha = alpha,
            style = stroke
        )
    } else {
        scope.drawPath(
            path = path,
            color = colors.tint,
            alpha = alpha,
            style = stroke
        )
    }
}

/**
 * Draws the first fraction of a path's length as a colored stroke 2.2 wide. Progress at or above 1
 * skips measuring and draws the whole path; progress at or below 0 draws nothing. In between,
 * getSegment copies length * progress of the path into a new Path that starts with a move-to. For
 * a path 10 long, progress 0.3 draws its first 3 units.
 */
fun drawPartialPath(scope: DrawScope, path: Path, progress: Float, colors: CandyColors, alpha: Float = 1f) {
    if (progress >= 1f) {
        drawStrokedPath(scope, path, colors, alpha, 2.2f)
        return
    }
    if (progress <= 0f) {
        return
    }
    // setPath has to come first because pathMeasure is shared file-wide; its length and segments
    // always belong to the last path set.
    pathMeasure.setPath(path, false)
    val partialPath = Path()
    pathMeasure.getSegment(0f, pathMeasure.length * progress, partialPath, true)
    drawStrokedPath(scope, partialPath, colors, alpha, 2.2f)
}

/**
 * Locale.US forces a dot as the decimal separator, so the strings stay valid path data under
 * locales that write decimal commas.
 */
fun formatTwoDecimals(value: Float): String {
    return String.format(Locale.US, "%.2f", value)
}

/**
 * Draws text through the underlying Android canvas. x is the horizontal center, because textPaint
 * is center-aligned, and y is the baseline. The shared textPaint is mutated here, so it always
 * holds the size and color of the latest call.
 */
fun DrawScope.drawLabel(text: String, x: Float, y: Float, textSize: Float, color: Color, alpha: Float) {
    val canvas = drawContext.canvas
    val paint = textPaint
    paint.textSize = textSize
    // Alpha is scaled to 0..255 and clamped, so 0.5 gives 127. The Color's own alpha is not used,
    // and its RGB channels are scaled without clamping.
    paint.setColor(
        android.graphics.Color.argb(
            alpha.times(255f).toInt().coerceIn(0, 255),
            color.red.times(255f).toInt(),
            color.green.times(255f).toInt(),
            color.blue.times(255f).toInt()
        )
    )
    canvas.nativeCanvas.drawText(text, x, y, paint)
}

/**
 * Returns the cached Path for this exact string and parses it only on the first request. The same
 * Path instance goes to every caller, so it must not be modified. Drawing code can call this every
 * frame without parsing again.
 */
fun parsePath(pathData: String): Path {
    var path = pathCache[pathData]
    if (path == null) {
        path = PathParser().parsePathString(pathData).toPath()
        pathCache[pathData] = path
    }
    return path
}

/**
 * Builds closed star path data: spikeCount outer points alternate with spikeCount inner points at
 * outerRadius * innerRatio. Angles step by π / spikeCount from -π/2, which points toward negative
 * y, straight up on screen. Example: center (18.6, 3.4), radius 1.7, ratio 0.38 and 4 spikes give
 * "18.60 1.70" at step 0. Step 1, at -π/4 with radius 0.646, gives "19.06 2.94".
 */
fun buildStarPath(
    centerX: Float, centerY: Float, outerRadius: Float, innerRatio: Float, spikeCount: Int
): String {
    val steps = spikeCount * 2
    val points = ArrayList<String>(steps)
    for (step in 0 until steps) {
        val angle = step * Math.PI / spikeCount + -1.5707963267948966
        val radius = if (step % 2 == 1) outerRadius * innerRatio else outerRadius
        val x = (cos(angle) * radius.toDouble() + centerX.toDouble()).toFloat()
        val y = (sin(angle) * radius.toDouble() + centerY).toFloat()
        val formattedX = formatTwoDecimals(x)
        val formattedY = formatTwoDecimals(y)
        points.add("$formattedX $formattedY")
    }
    // Joining with L and wrapping in M…Z yields one move-to, line-tos to every later point and a
    // close back to the first.
    val pointsPath = points.joinToString("L")
    return "M$pointsPath" + "Z"
}

/**
 * Filled path using the brush when colors.enabled, otherwise the tint, at the given alpha.
 */
internal fun DrawScope.drawColoredPath(path: Path, colors: CandyColors, alpha: Float) {
    if (colors.enabled) {
        drawPath(
            path = path,
            brush = colors.brush,
            alpha = alpha
        )
    } else {
        drawPath(
            path = path,
            color = colors.tint,
            alpha = alpha
        )
    }
}

/**
 * Filled circle with the same brush-or-tint choice as drawColoredPath.
 */
internal fun DrawScope.drawColoredDot(x: Float, y: Float, radius: Float, colors: CandyColors, alpha: Float) {
    if (colors.enabled) {
        drawCircle(
            brush = colors.brush,
            radius = radius,
            center = Offset(x, y),
            alpha = alpha
        )
    } else {
        drawCircle(
            color = colors.tint,
            radius = radius,
            center = Offset(x, y),
            alpha = alpha
        )
    }
}

/**
 * Filled rounded rectangle from a top-left corner and size, with equal x and y corner radii; a
 * radius of 0 gives square corners.
 */
internal fun DrawScope.drawColoredRoundRect(x: Float, y: Float, width: Float, height: Float, radius: Float, colors: CandyColors, alpha: Float) {
    val cornerRadius = CornerRadius(radius, radius)
    val topLeft = Offset(x, y)
    val rectSize = Size(width, height)
    if (colors.enabled) {
        drawRoundRect(
            brush = colors.brush,
            topLeft = topLeft,
            size = rectSize,
            cornerRadius = cornerRadius,
            alpha = alpha
        )
    } else {
        drawRoundRect(
            color = colors.tint,
            topLeft = topLeft,
            size = rectSize,
            cornerRadius = cornerRadius,
            alpha = alpha
        )
    }
}

/**
 * Volume icon. The body squashes and stretches about (6, 12), and three arcs draw in and then
 * pulse outward in a loop. Three star sparkles pop in and then flicker. Each part reads its own
 * window from the clock, so the parts are staggered by the offsets passed to easedProgress and
 * cyclePhase.
 */
internal fun DrawScope.drawVolumeIcon(colors: CandyColors, clock: CandyClock) {
    // The keyframes move X and Y in opposite directions, 1.14 wide by 0.88 tall at 0.22 and then
    // 0.94 by 1.06, a squash and stretch that settles back to 1 at progress 1.
    val speakerScaleProgress = clock.easedProgress(0f, 750f, easeOut)
    val speakerScaleX = interpolateKeyframes(
        speakerScaleProgress,
        0f to 1f,
        0.22f to 1.14f,
        0.48f to 0.94f,
        0.72f to 1.03f,
        1f to 1f
    )
    val speakerScaleY = interpolateKeyframes(
        speakerScaleProgress,
        0f to 1f,
        0.22f to 0.88f,
        0.48f to 1.06f,
        0.72f to 0.98f,
        1f to 1f
    )
    val speakerPivot = Offset(6f, 12f)
    // The body, its detail stroke, the bar and the lower stroke are all drawn inside this squash.
    if (speakerScaleX != 1f || speakerScaleY != 1f) {
        withTransform({
            if (speakerScaleX != 1f || speakerScaleY != 1f) {
                scale(speakerScaleX, speakerScaleY, speakerPivot)
            }
        }) {
            drawColoredPath(parsePath("M3.5 10.4v3.2c0 .7.5 1.3 1.2 1.4l2.3.4 8.5 4.7V3.9L7 8.6l-2.3.4c-.7.1-1.2.7-1.2 1.4Z"), colors, 1f)
            drawDefaultStroke(this, parsePath("M5.6 9.4l8.2-4"))
            // The white bar has its own scale window nested in the body's transform. It scales
            // about (15.5, 12) on top of the squash, up to 1.3 wide at progress 0.22 and back to
            // 1.
            val barScaleProgress = clock.easedProgress(0f, 750f, easeInOut)
            val barScaleX = interpolateKeyframes(
                barScaleProgress,
                0f to 1f,
                0.22f to 1.3f,
                1f to 1f
            )
            val barScaleY = interpolateKeyframes(
                barScaleProgress,
                0f to 1f,
                0.22f to 1.05f,
                1f to 1f
            )
            val barPivot = Offset(15.5f, 12f)
            if (barScaleX != 1f || barScaleY != 1f) {
                withTransform({
                    if (barScaleX != 1f || barScaleY != 1f) {
                        scale(barScaleX, barScaleY, barPivot)
                    }
                }) {
                    drawOval(Color.White, Offset(14.2f, 4.1f), Size(2.6f, 15.8f))
                }
            } else {
                drawOval(Color.White, Offset(14.2f, 4.1f), Size(2.6f, 15.8f))
            }
            drawPathOptional(this, parsePath("M7 15.4l.8 3.2c.1.5.6.9 1.1.9h.9c.7 0 1.2-.7 1-1.4l-.6-2.3"), colors)
        }
    } else {
        drawColoredPath(parsePath("M3.5 10.4v3.2c0 .7.5 1.3 1.2 1.4l2.3.4 8.5 4.7V3.9L7 8.6l-2.3.4c-.7.1-1.2.7-1.2 1.4Z"), colors, 1f)
        drawDefaultStroke(this, parsePath("M5.6 9.4l8.2-4"))
        val barScaleProgress = clock.easedProgress(0f, 750f, easeInOut)
        val barScaleX = interpolateKeyframes(
            barScaleProgress,
            0f to 1f,
            0.22f to 1.3f,
            1f to 1f
        )
        val barScaleY = interpolateKeyframes(
            barScaleProgress,
            0f to 1f,
            0.22f to 1.05f,
            1f to 1f
        )
        val barPivot = Offset(15.5f, 12f)
        if (barScaleX != 1f || barScaleY != 1f) {
            withTransform({
                if (barScaleX != 1f || barScaleY != 1f) {
                    scale(barScaleX, barScaleY, barPivot)
                }
            }) {
                drawOval(Color.White, Offset(14.2f, 4.1f), Size(2.6f, 15.8f))
            }
        } else {
            drawOval(Color.White, Offset(14.2f, 4.1f), Size(2.6f, 15.8f))
        }
        drawPathOptional(this, parsePath("M7 15.4l.8 3.2c.1.5.6.9 1.1.9h.9c.7 0 1.2-.7 1-1.4l-.6-2.3"), colors)
    }

    // cyclePhase decides each arc's phase. While it is negative, the arc is revealed by
    // drawPartialPath, starting 120 later for each arc. Once it is zero or more, the arc pulses:
    // it grows from scale 0.55 to 1.3 about (15.5, 12), and its alpha rises to 1 at phase 0.35 and
    // then fades to 0. Example: phase 0.35 gives scale 0.75 * 0.35 + 0.55 ≈ 0.81 at full alpha.
    val waves = listOf("M17.6 9.7c1.2 1.3 1.2 3.3 0 4.6", "M19.6 7.8c2.2 2.4 2.2 6 0 8.4", "M21 6.2c2.8 3.2 2.8 8.4 0 11.6")
    for ((index, pathData) in waves.withIndex()) {
        val order = index.toFloat()
        val waveDrawProgress = clock.easedProgress(120f * order, 400f, easeIn)
        val waveCycleProgress = clock.cyclePhase(1500f, order * 160f)
        if (waveCycleProgress >= 0f) {
            val waveScale = 0.75f * waveCycleProgress + 0.55f
            val waveAlpha = interpolateKeyframes(
                waveCycleProgress,
                0f to 0f,
                0.35f to 1f,
                1f to 0f
            )
            val wavePivot = Offset(15.5f, 12f)
            if (waveScale != 1f || waveScale != 1f) {
                withTransform({
                    if (waveScale != 1f || waveScale != 1f) {
                        scale(waveScale, waveScale, wavePivot)
                    }
                }) {
                    drawPathOptional(this, parsePath(pathData), colors, waveAlpha)
                }
            } else {
                drawPathOptional(this, parsePath(pathData), colors, waveAlpha)
            }
        } else {
            drawPartialPath(this, parsePath(pathData), waveDrawProgress, colors)
        }
    }

    // Pivots in the same order and with the same centers as sparklePathData, so each star turns
    // and scales about its own center.
    val sparkleCenters = listOf(Offset(18.6f, 3.4f), Offset(22f, 8.4f), Offset(21.4f, 19.4f))
    for ((index, sparkleData) in sparklePathData.withIndex()) {
        val order = index.toFloat()
        // sparkleAlpha starts as the pop-in progress (300 plus 110 per star) and also drives the
        // scale through easeOutCurve.
        var sparkleAlpha = clock.easedProgress(110f * order + 300f, 500f, easeOutBack)
        var sparkleScale = easeOutCurve(sparkleAlpha)
        val sparkleCycleProgress = clock.cyclePhase(1800f, order * 300f + 1000f)
        val sparkleRotation: Float
        // Once the loop runs, the pulse dims, shrinks and turns the star. At phase 0.5, flicker is
        // 1, which gives 30% of the alpha, 60% of the scale and a 45 degree turn. At phase 0 or 1
        // the star is unchanged.
        if (sparkleCycleProgress >= 0f) {
            val flicker = cosineEase(sparkleCycleProgress)
            sparkleAlpha *= 1f - 0.7f * flicker
            sparkleScale *= 1f - 0.4f * flicker
            sparkleRotation = flicker * 45f
        } else {
            sparkleRotation = 0f
        }
        val sparkleCenter = sparkleCenters[index]
        // Rotation and scale share the star's center as pivot, so their order in the transform
        // block does not move that center.
        if (sparkleScale != 1f || sparkleScale != 1f || sparkleRotation != 0f) {
            withTransform({
                if (sparkleRotation != 0f) {
                    rotate(sparkleRotation, sparkleCenter)
                }
                if (sparkleScale != 1f || sparkleScale != 1f) {
                    scale(sparkleScale, sparkleScale, sparkleCenter)
                }
            }) {
                drawColoredPath(parsePath(sparkleData), colors, sparkleAlpha)
            }
        } else {
            drawColoredPath(parsePath(sparkleData), colors, sparkleAlpha)
        }
    }
}

/**
 * A stacked shape drops in with a squash about its bottom pivot, then three small marks drop in
 * one after another. withSparkle selects the second set of mark positions and adds the sparkle
 * scaled about (20.6, 4.6). Every layer of the stack uses the stack alpha, so the layers fade in
 * together.
 */
internal fun DrawScope.drawSmileIcon(colors: CandyColors, clock: CandyClock, withSparkle: Boolean) {
    val dropProgress = clock.easedProgress(0f, 600f, easeOutBack)
    // Drop keyframes: the stack starts 7 above its place and fully transparent. At 0.55 it
    // overshoots 1 below with a 1.05 by 0.93 squash about (12, 16.6), then it settles. Alpha
    // already reaches 1 at the overshoot and stays there.
    val stackOffsetY = interpolateKeyframes(dropProgress, 0f to -7f, 0.55f to 1f, 1f to 0f)
    val stackScaleX = interpolateKeyframes(dropProgress, 0f to 1f, 0.55f to 1.05f, 1f to 1f)
    val stackScaleY = interpolateKeyframes(dropProgress, 0f to 1f, 0.55f to 0.93f, 1f to 1f)
    val stackAlpha = interpolateKeyframes(dropProgress, 0f to 0f, 0.55f to 1f, 1f to 1f)
    val stackPivot = Offset(12f, 16.6f)
    if (stackOffsetY != 0f || stackScaleX != 1f || stackScaleY != 1f) {
        withTransform({
            if (stackOffsetY != 0f) {
                translate(0f, stackOffsetY)
            }
            if (stackScaleX != 1f || stackScaleY != 1f) {
                scale(stackScaleX, stackScaleY, stackPivot)
            }
        }) {
            // Lower layer at half the stack alpha and gloss at 35% of it, so the layers keep fixed
            // relative opacity while the stack fades in.
            drawColoredPath(parsePath("M3.2 9.4v2.6l8.8 4.6 8.8-4.6V9.4l-8.8 4.6z"), colors, stackAlpha * 0.5f)
            drawColoredPath(parsePath("M3.2 9.4l8.8-4.6 8.8 4.6-8.8 4.6z"), colors, stackAlpha)
            drawHighlightStroke(this, parsePath("M7.6 9.4l4.4-2.3 4.4 2.3-4.4 2.3z"), 1.7f, stackAlpha * 0.35f)
            // Each Triple is x, y and whether the mark is white; the other marks use
            // CandyColors.colorFive. Each mark is a 4 by 2.7 oval centered on (x, y).
            val marks = if (withSparkle) {
                listOf(Triple(9.4f, 10f, true), Triple(12.2f, 9.4f, false), Triple(15f, 8.8f, true))
            } else {
                listOf(Triple(10.2f, 9.6f, true), Triple(13.1f, 8.4f, false), Triple(14.8f, 10.6f, true))
            }
            // The marks are drawn inside the stack's transform, so they follow its drop and squash
            // on top of their own fall.
            for ((index, mark) in marks.withIndex()) {
                val (markX, markY, useWhite) = mark
                // Marks start at 300 plus 110 per index. Each falls from 8 above, overshoots 1
                // below at 0.6 and settles, reaching full alpha at 0.6.
                val markProgress = clock.easedProgress(index * 110f + 300f, 500f, easeOutBack)
                val markOffsetY = interpolateKeyframes(markProgress, 0f to -8f, 0.6f to 1f, 1f to 0f)
                val markAlpha = interpolateKeyframes(markProgress, 0f to 0f, 0.6f to 1f, 1f to 1f)
                if (markOffsetY != 0f) {
                    withTransform({
                        if (markOffsetY != 0f) {
                            translate(0f, markOffsetY)
                        }
                    }) {
                        drawOval(
                            if (useWhite) Color.White else CandyColors.colorFive,
                            Offset(markX - 2f, markY - 1.35f), Size(4f, 2.7f), markAlpha
                        )
                    }
                } else {
                    drawOval(
                        if (useWhite) Color.White else CandyColors.colorFive,
                        Offset(markX - 2f, markY - 1.35f), Size(4f, 2.7f), markAlpha
                    )
                }
            }
        }
    } else {
        drawColoredPath(parsePath("M3.2 9.4v2.6l8.8 4.6 8.8-4.6V9.4l-8.8 4.6z"), colors, stackAlpha * 0.5f)
        drawColoredPath(parsePath("M3.2 9.4l8.8-4.6 8.8 4.6-8.8 4.6z"), colors, stackAlpha)
        drawHighlightStroke(this, parsePath("M7.6 9.4l4.4-2.3 4.4 2.3-4.4 2.3z"), 1.7f, stackAlpha * 0.35f)
        val marks = if (withSparkle) {
            listOf(Triple(9.4f, 10f, true), Triple(12.2f, 9.4f, false), Triple(15f, 8.8f, true))
        } else {
            listOf(Triple(10.2f, 9.6f, true), Triple(13.1f, 8.4f, false), Triple(14.8f, 10.6f, true))
        }
        for ((index, mark) in marks.withIndex()) {
            val (markX, markY, useWhite) = mark
            val markProgress = clock.easedProgress(index * 110f + 300f, 500f, easeOutBack)
            val markOffsetY = interpolateKeyframes(markProgress, 0f to -8f, 0.6f to 1f, 1f to 0f)
            val markAlpha = interpolateKeyframes(markProgress, 0f to 0f, 0.6f to 1f, 1f to 1f)
            if (markOffsetY != 0f) {
                withTransform({
                    if (markOffsetY != 0f) {
                        translate(0f, markOffsetY)
                    }
                }) {
                    drawOval(
                        if (useWhite) Color.White else CandyColors.colorFive,
                        Offset(markX - 2f, markY - 1.35f), Size(4f, 2.7f), markAlpha
                    )
                }
            } else {
                drawOval(
                    if (useWhite) Color.White else CandyColors.colorFive,
                    Offset(markX - 2f, markY - 1.35f), Size(4f, 2.7f), markAlpha
                )
            }
        }
    }

    if (withSparkle) {
        // Scale and alpha share the window that starts at 500 and runs 500: easeOutBack with
        // easeOutCurve gives the pop, and a linear ramp gives the fade.
        val sparkleScale = easeOutCurve(clock.easedProgress(500f, 500f, easeOutBack))
        val sparklePivot = Offset(20.6f, 4.6f)
        if (sparkleScale != 1f || sparkleScale != 1f) {
            withTransform({
                if (sparkleScale != 1f || sparkleScale != 1f) {
                    scale(sparkleScale, sparkleScale, sparklePivot)
                }
            }) {
                drawColoredPath(sparklePath.value, colors, clock.easedProgress(500f, 500f, LinearEasing))
            }
        } else {
            drawColoredPath(sparklePath.value, colors, clock.easedProgress(500f, 500f, LinearEasing))
        }
    }
}

/**
 * Chooses the drawing by the icon's ordinal, so the order of CandyIcon's entries must match these
 * branches; reordering or inserting an entry changes which icon is drawn. Ordinals above 16 throw
 * NoWhenBranchMatchedException. Some icons have their own function; the others are drawn inline,
 * each reading its own windows from the clock.
 */
fun DrawScope.drawCandyNavIcon(k: CandyClock, c: CandyColors, icon: CandyIcon) {
    when (icon.ordinal) {
        0 -> drawSunIcon(c, k)
        1 -> drawSliderIcon(c, k)
        2 -> drawLanguageIcon(c, k)
        3 -> drawVolumeIcon(c, k)
        4 -> drawGearIcon(c, k)
        5 -> drawDotsIcon(c, k)
        6 -> {
            // The spin overshoots to 738 degrees at 0.7, swings back to 712 at 0.86 and settles at
            // 720, two full turns, which looks the same as 0. Because 720 is not 0, the finished
            // gear still goes through withTransform.
            val spinProgress = k.easedProgress(0f, 1000f, easeSmooth)
            val spinRotation = interpolateKeyframes(
                spinProgress,
                0f to 0f,
                0.7f to 738f,
                0.86f to 712f,
                1f to 720f
            )
            val spinPivot = Offset(12f, 12f)
            if (spinRotation != 0f) {
                withTransform({
                    if (spinRotation != 0f) {
                        rotate(spinRotation, spinPivot)
                    }
                }) {
                    drawColoredPath(gearPath.value, c, 1f)
                }
            } else {
                drawColoredPath(gearPath.value, c, 1f)
            }
            // Expanding ring shown only while the clock is animated and the ring window is
            // unfinished. Scale grows from 0.75 to 1.22 and alpha falls from 0.6 to 0; at ring
            // progress 0.5 that gives scale 0.985 and alpha 0.3.
            val ringProgress = k.easedProgress(500f, 650f, easeIn)
            if (k.animated && ringProgress < 1f) {
                val ringScale = 0.47f * ringProgress + 0.75f
                val ringPivot = Offset(12f, 12f)
                if (ringScale != 1f || ringScale != 1f) {
                    withTransform({
                        if (ringScale != 1f || ringScale != 1f) {
                            scale(ringScale, ringScale, ringPivot)
                        }
                    }) {
                        drawRingStroke(this, 12f, 10.6f, c, (1f - ringProgress) * 0.6f)
                    }
                } else {
                    drawRingStroke(this, 12f, 10.6f, c, (1f - ringProgress) * 0.6f)
                }
            }
        }
        7 -> {
            // Each Triple is a bar's left x, top y and alpha. With the heights below, every bar's
            // bottom lands at y 20.2 (12.4 + 7.8, 8.8 + 11.4, 4.2 + 16). The pivot is that bottom
            // edge at x + 2.3, half the 4.6 width, so the bars grow upward from a shared baseline.
            val bars = listOf(Triple(3.8f, 12.4f, 0.5f), Triple(9.7f, 8.8f, 0.75f), Triple(15.6f, 4.2f, 1f))
            for ((index, bar) in bars.withIndex()) {
                val (barX, barY, barAlpha) = bar
                // Bars start 90 apart, grow from zero height, overshoot to 1.12 at 0.6 and then
                // settle.
                val growProgress = k.easedProgress(index * 90f, 500f, easeOutBack)
                val barGrow = interpolateKeyframes(growProgress, 0f to 0f, 0.6f to 1.12f, 1f to 1f)
                val barHeight = when (index) {
                    0 -> 7.8f
                    1 -> 11.4f
                    else -> 16f
                }
                val barPivot = Offset(2.3f + barX, barY + barHeight)
                if (barGrow != 1f) {
                    withTransform({
                        if (barGrow != 1f) {
                            scale(1f, barGrow, barPivot)
                        }
                    }) {
                        drawColoredRoundRect(barX, barY, 4.6f, barHeight, 1.7f, c, barAlpha)
                    }
                } else {
                    drawColoredRoundRect(barX, barY, 4.6f, barHeight, 1.7f, c, barAlpha)
                }
            }
        }
        8 -> {
            // The shape starts 3 right and 3 up and crosses to 3 left and 3 down at the midpoint.
            // There it is also tilted -8 degrees about (19.5, 5), and then it returns to rest. In
            // the transform block, translation is listed before rotation.
            val wiggleProgress = k.easedProgress(0f, 800f, easeInOut)
            val pencilOffsetX = interpolateKeyframes(wiggleProgress, 0f to 3f, 0.5f to -3f, 1f to 0f)
            val pencilOffsetY = interpolateKeyframes(wiggleProgress, 0f to -3f, 0.5f to 3f, 1f to 0f)
            val pencilRotation = interpolateKeyframes(wiggleProgress, 0f to 0f, 0.5f to -8f, 1f to 0f)
            val pencilPivot = Offset(19.5f, 5f)
            if (pencilOffsetX == 0f && pencilOffsetY == 0f && pencilRotation == 0f) {
                drawColoredPath(parsePath("M15 2.6l4.8 4.8-9.6 9.6-5.8 1 1-5.8 9.6-9.6Z"), c, 1f)
                drawHighlightStroke(this, parsePath("M9.4 13l3.2 3.2"), 1.7f, 1f)
            } else {
                withTransform({
                    if (pencilOffsetX != 0f || pencilOffsetY != 0f) {
                        translate(pencilOffsetX, pencilOffsetY)
                    }
                    if (pencilRotation != 0f) {
                        rotate(pencilRotation, pencilPivot)
                    }
                }) {
                    drawColoredPath(parsePath("M15 2.6l4.8 4.8-9.6 9.6-5.8 1 1-5.8 9.6-9.6Z"), c, 1f)
                    drawHighlightStroke(this, parsePath("M9.4 13l3.2 3.2"), 1.7f, 1f)
                }
            }
            // The underline is revealed along its length from offset 250 at 55% alpha. It is drawn
            // outside the wiggle transform, so it stays still.
            drawPartialPath(this, parsePath("M4 20.6c3-1.4 5-1.4 8 0"), k.easedProgress(250f, 500f, easeIn), c, 0.55f)
        }
        9 -> {
            drawColoredPath(
                parsePath("M6 3.6h8.4l4.8 4.8v10.8a1.8 1.8 0 0 1-1.8 1.8H6a1.8 1.8 0 0 1-1.8-1.8V5.4a1.8 1.8 0 0 1 1.8-1.8Z"),
                c, 1f
            )
            // The fold scales about its corner (14.4, 3.6) and takes its alpha from the same
            // progress, so it grows and fades in together. Only the exact value 1 draws it without
            // a transform.
            val foldProgress = k.easedProgress(350f, 500f, easeOutBack)
            val foldPivot = Offset(14.4f, 3.6f)
            if (foldProgress == 1f && foldProgress == 1f) {
                drawFilledPath(this, parsePath("M14.4 3.6l4.8 4.8h-3.8a1 1 0 0 1-1-1z"), foldProgress)
            } else {
                withTransform({
                    if (foldProgress != 1f || foldProgress != 1f) {
                        scale(foldProgress, foldProgress, foldPivot)
                    }
                }) {
                    drawFilledPath(this, parsePath("M14.4 3.6l4.8 4.8h-3.8a1 1 0 0 1-1-1z"), foldProgress)
                }
            }
            // The ring pops in from 150. Once its 1800-long loop starts at offset 1000, its alpha
            // pulses down to 35% of the fade-in value at mid-cycle (1 - 0.65 * 1).
            val ringScale = easeOutCurve(k.easedProgress(150f, 450f, easeOutBack))
            val ringFade = k.easedProgress(150f, 450f, LinearEasing)
            val ringCycleProgress = k.cyclePhase(1800f, 1000f)
            val ringAlpha = if (ringCycleProgress >= 0f) {
                (1f - cosineEase(ringCycleProgress) * 0.65f) * ringFade
            } else {
                ringFade
            }
            val ringPivot = Offset(8.6f, 9.6f)
            if (ringScale != 1f || ringScale != 1f) {
                withTransform({
                    if (ringScale != 1f || ringScale != 1f) {
                        scale(ringScale, ringScale, ringPivot)
                    }
                }) {
                    drawCircle(Color.White, 1.9f, Offset(8.6f, 9.6f), ringAlpha, Stroke(width = 1.7f))
                }
            } else {
                drawCircle(Color.White, 1.9f, Offset(8.6f, 9.6f), ringAlpha, Stroke(width = 1.7f))
            }
            // Seven grid dots, each starting 50 after the previous one, grow from 30% to full size
            // about their own centers while fading in with the same progress.
            val gridDots = listOf(
                13.4f to 9.6f,
                17f to 9.6f,
                8.6f to 13.6f,
                13.4f to 13.6f,
                17f to 13.6f,
                8.6f to 17.4f,
                13.4f to 17.4f
            )
            for ((index, dot) in gridDots.withIndex()) {
                val (dotX, dotY) = dot
                val dotAlpha = k.easedProgress(index * 50f, 300f, easeIn)
                val dotScale = dotAlpha * 0.7f + 0.3f
                val dotPivot = Offset(dotX, dotY)
                if (dotScale != 1f || dotScale != 1f) {
                    withTransform({
                        if (dotScale != 1f || dotScale != 1f) {
                            scale(dotScale, dotScale, dotPivot)
                        }
                    }) {
                        drawCircle(Color.White, 1.1f, Offset(dotX, dotY), dotAlpha)
                    }
                } else {
                    drawCircle(Color.White, 1.1f, Offset(dotX, dotY), dotAlpha)
                }
            }
            drawDefaultStroke(this, parsePath("M6.2 6.4c.2-.9.9-1.6 1.8-1.8"))
        }
        10 -> {
            // The back card rests tilted -10 degrees about (12, 8.9). At the midpoint the swing
            // adds another -10, making -20, and shifts the card 1 up and 1 left; then both return.
            val cardProgress = k.easedProgress(0f, 600f, easeOutBack)
            val backSwing = interpolateKeyframes(cardProgress, 0f to 0f, 0.5f to -10f, 1f to 0f)
            val backShift = interpolateKeyframes(cardProgress, 0f to 0f, 0.5f to -1f, 1f to 0f)
            val backRotation = backSwing - 10f
            val backPivot = Offset(12f, 8.9f)
            if (backShift != 0f || backShift != 0f || backRotation != 0f) {
                withTransform({
                    if (backShift != 0f || backShift != 0f) {
                        translate(backShift, backShift)
                    }
                    if (backRotation != 0f) {
                        rotate(backRotation, backPivot)
                    }
                }) {
                    drawColoredRoundRect(4.6f, 3.6f, 14.8f, 10.6f, 3f, c, 0.5f)
                }
            } else {
                drawColoredRoundRect(4.6f, 3.6f, 14.8f, 10.6f, 3f, c, 0.5f)
            }
            // The front card is tilted 4 degrees about (12, 15.1) even at rest, so this transform
            // always runs; its pop-in scale starts at 150.
            val frontScale = easeOutCurve(k.easedProgress(150f, 500f, easeOutBack))
            val frontPivot = Offset(12f, 15.1f)
            withTransform({
                rotate(4f, frontPivot)
                if (frontScale != 1f || frontScale != 1f) {
                    scale(frontScale, frontScale, frontPivot)
                }
            }) {
                drawColoredRoundRect(4.6f, 9.8f, 14.8f, 10.6f, 3f, c, 1f)
                drawDefaultFilled(this, parsePath("M6.2 18.6l3.6-4 2.4 2.6 2.6-3 2.6 4.4H6.2Z"))
                drawCircle(Color.White, 1.2f, Offset(9.2f, 13f))
            }
        }
        11 -> {
            // The swing uses linear progress through damped keyframes of 16, -13, 8 and -3 degrees
            // about (12, 4.5), so each swing is smaller than the last.
            val ringProgress = k.easedProgress(0f, 800f, LinearEasing)
            val bellRotation = interpolateKeyframes(
                ringProgress,
                0f to 0f,
                0.15f to 16f,
                0.35f to -13f,
                0.55f to 8f,
                0.75f to -3f,
                1f to 0f
            )
            val bellPivot = Offset(12f, 4.5f)
            if (bellRotation == 0f) {
                drawColoredPath(
                    parsePath("M12 3.4a5.8 5.8 0 0 1 5.8 5.8c0 4.2 1.4 5.6 1.4 5.6H4.8s1.4-1.4 1.4-5.6A5.8 5.8 0 0 1 12 3.4Z"),
                    c, 1f
                )
                drawColoredPath(parsePath("M9.6 17.6a2.4 2.4 0 0 0 4.8 0Z"), c, 1f)
            } else {
                withTransform({
                    if (bellRotation != 0f) {
                        rotate(bellRotation, bellPivot)
                    }
                }) {
                    drawColoredPath(
                        parsePath("M12 3.4a5.8 5.8 0 0 1 5.8 5.8c0 4.2 1.4 5.6 1.4 5.6H4.8s1.4-1.4 1.4-5.6A5.8 5.8 0 0 1 12 3.4Z"),
                        c, 1f
                    )
                    drawColoredPath(parsePath("M9.6 17.6a2.4 2.4 0 0 0 4.8 0Z"), c, 1f)
                }
            }
            // The badge pops in from 200. Once its 2400-long loop starts at offset 1000, its scale
            // pulses up to 18% larger at mid-cycle. The fill and the white outline share one
            // linear alpha over the pop-in window.
            var badgeScale = easeOutCurve(k.easedProgress(200f, 450f, easeOutBack))
            val badgeCycleProgress = k.cyclePhase(2400f, 1000f)
            if (badgeCycleProgress >= 0f) {
                badgeScale *= cosineEase(badgeCycleProgress) * 0.18f + 1f
            }
            val badgePivot = Offset(17.8f, 5.4f)
            if (badgeScale == 1f && badgeScale == 1f) {
                drawCircle(Color(0xFFF43F5E), 2.6f, Offset(17.8f, 5.4f), k.easedProgress(200f, 450f, LinearEasing))
                drawCircle(
                    Color.White, 2.6f, Offset(17.8f, 5.4f), k.easedProgress(200f, 450f, LinearEasing),
                    Stroke(width = 1.4f)
                )
            } else {
                withTransform({
                    if (badgeScale != 1f || badgeScale != 1f) {
                        scale(badgeScale, badgeScale, badgePivot)
                    }
                }) {
                    drawCircle(Color(0xFFF43F5E), 2.6f, Offset(17.8f, 5.4f), k.easedProgress(200f, 450f, LinearEasing))
                    drawCircle(
                        Color.White, 2.6f, Offset(17.8f, 5.4f), k.easedProgress(200f, 450f, LinearEasing),
                        Stroke(width = 1.4f)
                    )
                }
            }
        }
        12 -> drawSmileIcon(c, k, false)
        13 -> drawSmileIcon(c, k, true)
        14 -> {
            // The top shape swings to -7 and then 5 degrees about (12, 9.6) and returns; the stem
            // and base are drawn outside this rotation and stay still.
            val swingProgress = k.easedProgress(0f, 700f, easeInOut)
            val shadeRotation = interpolateKeyframes(
                swingProgress,
                0f to 0f,
                0.3f to -7f,
                0.65f to 5f,
                1f to 0f
            )
            val shadePivot = Offset(12f, 9.6f)
            if (shadeRotation == 0f) {
                drawColoredPath(parsePath("M8.6 3.4h6.8l3.3 6.2H5.3l3.3-6.2Z"), c, 1f)
            } else {
                withTransform({
                    if (shadeRotation != 0f) {
                        rotate(shadeRotation, shadePivot)
                    }
                }) {
                    drawColoredPath(parsePath("M8.6 3.4h6.8l3.3 6.2H5.3l3.3-6.2Z"), c, 1f)
                }
            }
            drawPartialPath(this, parsePath("M12 9.6v6.8"), k.easedProgress(0f, 500f, easeIn), c)
            drawColoredPath(parsePath("M6.4 20.4c0-2.3 2.5-3.8 5.6-3.8s5.6 1.5 5.6 3.8Z"), c, 1f)
            // The side marks start at 300, grow from 30% scale about (12, 12.9) and fade in to at
            // most 60% alpha.
            val glowProgress = k.easedProgress(300f, 350f, easeIn)
            val glowScale = 0.7f * glowProgress + 0.3f
            val glowPivot = Offset(12f, 12.9f)
            if (glowScale == 1f && glowScale == 1f) {
                drawPathOptional(this, parsePath("M4.4 12.2l-1.8 1.4M19.6 12.2l1.8 1.4"), c, glowProgress * 0.6f)
            } else {
                withTransform({
                    if (glowScale != 1f || glowScale != 1f) {
                        scale(glowScale, glowScale, glowPivot)
                    }
                }) {
                    drawPathOptional(this, parsePath("M4.4 12.2l-1.8 1.4M19.6 12.2l1.8 1.4"), c, glowProgress * 0.6f)
                }
            }
        }
        15 -> {
            // The two back shapes keep fixed alphas of 0.5 and 0.35 and never animate.
            drawColoredPath(parsePath("M8.4 2.6h3.2l1.5 4.4-2.6 2.2-2.1-6.6Z"), c, 0.5f)
            drawColoredPath(parsePath("M15.6 2.6h-3.2l-1.5 4.4 2.6 2.2 2.1-6.6Z"), c, 0.35f)
            drawColoredDot(12f, 14.2f, 6f, c, 1f)
            // The star spins from -120 degrees to 0 while scaling from 0.4 to 1 about the dot's
            // center (12, 14.2), and its alpha comes from the same progress. At progress 0.5 that
            // gives -60 degrees and 0.7 scale.
            val starProgress = k.easedProgress(0f, 800f, easeOutBack)
            val starRotation = interpolateKeyframes(starProgress, 0f to -120f, 1f to 0f)
            val starScale = interpolateKeyframes(starProgress, 0f to 0.4f, 1f to 1f)
            val starPivot = Offset(12f, 14.2f)
            if (starScale == 1f && starScale == 1f && starRotation == 0f) {
                drawFilledPath(
                    this,
                    parsePath("M12 10.9l1 2.1 2.3.3-1.7 1.6.4 2.3-2-1.1-2 1.1.4-2.3-1.7-1.6 2.3-.3 1-2.1Z"),
                    starProgress
                )
            } else {
                withTransform({
                    if (starRotation != 0f) {
                        rotate(starRotation, starPivot)
                    }
                    if (starScale != 1f || starScale != 1f) {
                        scale(starScale, starScale, starPivot)
                    }
                }) {
                    drawFilledPath(
                        this,
                        parsePath("M12 10.9l1 2.1 2.3.3-1.7 1.6.4 2.3-2-1.1-2 1.1.4-2.3-1.7-1.6 2.3-.3 1-2.1Z"),
                        starProgress
                    )
                }
            }
        }
        16 -> {
            drawColoredPath(
                parsePath("M6.2 3.4h8.6l4.6 4.6v11.4a1.8 1.8 0 0 1-1.8 1.8H6.2a1.8 1.8 0 0 1-1.8-1.8V5.2a1.8 1.8 0 0 1 1.8-1.8Z"),
                c, 1f
            )
            val foldProgress = k.easedProgress(350f, 500f, easeOutBack)
            val foldPivot = Offset(14.8f, 3.4f)
            if (foldProgress == 1f && foldProgress == 1f) {
                drawFilledPath(this, parsePath("M14.8 3.4l4.6 4.6h-3.6a1 1 0 0 1-1-1z"), foldProgress)
            } else {
                withTransform({
                    if (foldProgress != 1f || foldProgress != 1f) {
                        scale(foldProgress, foldProgress, foldPivot)
                    }
                }) {
                    drawFilledPath(this, parsePath("M14.8 3.4l4.6 4.6h-3.6a1 1 0 0 1-1-1z"), foldProgress)
                }
            }
            // Lines are revealed left to right, each starting 90 after the previous one; lines at
            // zero progress are skipped. This code uses pathMeasure directly instead of
            // drawPartialPath because the reveal is a white 1.7 highlight stroke, not a colored
            // 2.2 stroke.
            val lines = listOf("M7.4 9.6h7", "M7.4 13h7", "M7.4 16.4h4")
            for ((index, lineData) in lines.withIndex()) {
                val lineProgress = k.easedProgress(index * 90f, 500f, easeIn)
                if (lineProgress > 0f) {
                    val linePath = parsePath(lineData)
                    // setPath is repeated for each line because the measure is shared. getSegment
                    // then copies length * progress, for example 3.5 of the first line's 7 units
                    // at progress 0.5.
                    pathMeasure.setPath(linePath, false)
                    val partialPath = Path()
                    pathMeasure.getSegment(0f, pathMeasure.length * lineProgress, partialPath, true)
                    drawHighlightStroke(this, partialPath, 1.7f, 1f)
                }
            }
            drawDefaultFilled(this, parsePath("M13.4 19.4l4.6-4.6 2 2-4.6 4.6-2.6.6.6-2.6Z"))
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Four dots pop in, each starting 70 after the previous one. A dot grows from half to full size
 * about its own center and rises from 3 below its place, with alpha equal to its progress; at
 * progress 0.5 it is at 0.75 scale, 1.5 below and half transparent. The last, larger dot then gets
 * a white glint.
 */
internal fun DrawScope.drawDotsIcon(colors: CandyColors, clock: CandyClock) {
    val dots = listOf(
        Triple(7.4f, 7.4f, 3.3f),
        Triple(16.6f, 7.4f, 3.3f),
        Triple(7.4f, 16.6f, 3.3f),
        Triple(16.9f, 16.9f, 4.1f)
    )
    for ((index, dot) in dots.withIndex()) {
        val (x, y, dotRadius) = dot
        val dotProgress = clock.easedProgress(index * 70f, 550f, easeOutBack)
        val scale = dotProgress * 0.5f + 0.5f
        val translateY = (1f - dotProgress) * 3f
        val center = Offset(x, y)
        if (translateY != 0f || scale != 1f || scale != 1f) {
            withTransform({
                if (translateY != 0f) {
                    translate(0f, translateY)
                }
                if (scale != 1f || scale != 1f) {
                    scale(scale, scale, center)
                }
            }) {
                drawColoredDot(x, y, dotRadius, colors, dotProgress)
            }
        } else {
            drawColoredDot(x, y, dotRadius, colors, dotProgress)
        }
    }

    // The glint sits on the fourth dot's center (16.9, 16.9) and starts at 450, with an
    // easeOutCurve scale and a linear alpha over the same window.
    val centerGlintScale = easeOutCurve(clock.easedProgress(450f, 400f, easeOutBack))
    val centerGlintPivot = Offset(16.9f, 16.9f)
    if (centerGlintScale != 1f || centerGlintScale != 1f) {
        withTransform({
            if (centerGlintScale != 1f || centerGlintScale != 1f) {
                scale(centerGlintScale, centerGlintScale, centerGlintPivot)
            }
        }) {
            drawCircle(
                color = Color.White,
                radius = 1.3f,
                center = Offset(16.9f, 16.9f),
                alpha = clock.easedProgress(450f, 400f, LinearEasing)
            )
        }
    } else {
        drawCircle(
            color = Color.White,
            radius = 1.3f,
            center = Offset(16.9f, 16.9f),
            alpha = clock.easedProgress(450f, 400f, LinearEasing)
        )
    }
}

/**
 * A vertical track draws itself in, dots and a white knob pop onto it, and three bars slide in
 * from the right; the top bar pulses once its loop starts.
 */
internal fun DrawScope.drawSliderIcon(colors: CandyColors, clock: CandyClock) {
    val trackPath = parsePath("M6.5 5.6v13")
    drawPartialPath(this, trackPath, clock.easedProgress(0f, 500f, easeIn), colors)

    val topDotScale = easeOutCurve(clock.easedProgress(150f, 450f, easeOutBack))
    val topDotPivot = Offset(6.5f, 6.4f)
    if (topDotScale != 1f || topDotScale != 1f) {
        withTransform({
            if (topDotScale != 1f || topDotScale != 1f) {
                scale(topDotScale, topDotScale, topDotPivot)
            }
        }) {
            drawColoredDot(6.5f, 6.4f, 2.3f, colors, 1f)
        }
    } else {
        drawColoredDot(6.5f, 6.4f, 2.3f, colors, 1f)
    }

    // The knob starts at 450, grows from 30% scale about the top dot's center and fades in, so it
    // appears on top of that dot.
    val knobProgress = clock.easedProgress(450f, 300f, easeIn)
    val knobScale = knobProgress * 0.7f + 0.3f
    val knobPivot = Offset(6.5f, 6.4f)
    if (knobScale != 1f || knobScale != 1f) {
        withTransform({
            if (knobScale != 1f || knobScale != 1f) {
                scale(knobScale, knobScale, knobPivot)
            }
        }) {
            drawCircle(
                color = Color.White,
                radius = 0.95f,
                center = Offset(6.5f, 6.4f),
                alpha = knobProgress
            )
        }
    } else {
        drawCircle(
            color = Color.White,
            radius = 0.95f,
            center = Offset(6.5f, 6.4f),
            alpha = knobProgress
        )
    }

    // Each pair is a tick's y and its order; the order multiplies the 160 stagger, so the ticks
    // start at 310 and 470.
    val ticks = listOf(12f to 1, 17.6f to 2)
    for ((y, order) in ticks) {
        val tickScale = easeOutCurve(clock.easedProgress(order * 160f + 150f, 450f, easeOutBack))
        val tickPivot = Offset(6.5f, y)
        if (tickScale != 1f || tickScale != 1f) {
            withTransform({
                if (tickScale != 1f || tickScale != 1f) {
                    scale(tickScale, tickScale, tickPivot)
                }
            }) {
                drawColoredDot(6.5f, y, 1.7f, colors, 0.55f)
            }
        } else {
            drawColoredDot(6.5f, y, 1.7f, colors, 0.55f)
        }
    }

    // The top bar slides in from 7 to the right as its progress goes from 0 to 1, starting at 250.
    // Once its 1600-long loop starts at offset 1100, its alpha dips to 35% of the slide-in value
    // at mid-cycle.
    val topCueProgress = clock.easedProgress(250f, 500f, easeOut)
    val cycleProgress = clock.cyclePhase(1600f, 1100f)
    val topCueAlpha = if (cycleProgress >= 0f) (1f - cosineEase(cycleProgress) * 0.65f) * topCueProgress else topCueProgress
    val topCueOffsetX = (1f - topCueProgress) * 7f
    if (topCueOffsetX == 0f) {
        drawColoredRoundRect(10.8f, 4.1f, 10.2f, 4.6f, 2.3f, colors, topCueAlpha)
    } else {
        withTransform({
            if (topCueOffsetX != 0f) {
                translate(topCueOffsetX, 0f)
            }
        }) {
            drawColoredRoundRect(10.8f, 4.1f, 10.2f, 4.6f, 2.3f, colors, topCueAlpha)
        }
    }
    // White inner bar drawn at full alpha, outside the top bar's translation.
    drawRoundRect(
        color = Color.White,
        topLeft = Offset(12.4f, 6.25f),
        size = Size(4.4f, 1.4f),
        cornerRadius = CornerRadius(0.7f, 0.7f),
        alpha = 1f
    )
    // The flash mark starts at 700, grows from 30% scale about (13.8, 5.4) and fades in to 80%
    // alpha.
    val flashProgress = clock.easedProgress(700f, 300f, easeIn)
    val flashScale = flashProgress * 0.7f + 0.3f
    val flashPivot = Offset(13.8f, 5.4f)
    if (flashScale != 1f || flashScale != 1f) {
        withTransform({
            if (flashScale != 1f || flashScale != 1f) {
                scale(flashScale, flashScale, flashPivot)
            }
        }) {
            drawThinStroke(this, parsePath("M12.6 5.9c.8-.5 1.6-.8 2.4-.9"), flashProgress * 0.8f)
        }
    } else {
        drawThinStroke(this, parsePath("M12.6 5.9c.8-.5 1.6-.8 2.4-.9"), flashProgress * 0.8f)
    }

    // Each Triple is a bar's y, width and order. The two lower bars start at 410 and 570, slide in
    // 7 from the right like the top bar, and peak at 48% alpha without pulsing.
    for ((cueY, width, order) in listOf(Triple(9.7f, 7.8f, 1), Triple(15.3f, 9.2f, 2))) {
        val middleProgress = clock.easedProgress(order * 160f + 250f, 500f, easeOut)
        val middleOffsetX = (1f - middleProgress) * 7f
        if (middleOffsetX == 0f) {
            drawColoredRoundRect(10.8f, cueY, width, 4.6f, 2.3f, colors, middleProgress * 0.48f)
        } else {
            withTransform({
                if (middleOffsetX != 0f) {
                    translate(middleOffsetX, 0f)
                }
            }) {
                drawColoredRoundRect(10.8f, cueY, width, 4.6f, 2.3f, colors, middleProgress * 0.48f)
            }
        }
    }
}

/**
 * A round body with two pieces on top bounces, lands with a squash about the bottom pivot (12,
 * 18.6) and settles. Below it, a ground line bobs sideways, a colored line narrows onto it, and a
 * ring expands from the landing point.
 */
internal fun DrawScope.drawGearIcon(colors: CandyColors, clock: CandyClock) {
    val bounceProgress = clock.easedProgress(0f, 850f, easeOut)
    // Bounce keyframes: up 4 at 0.22, then down 4 by 0.58, held there until 0.66 while squashed to
    // 1.1 wide by 0.86 tall. It rebounds 1.5 at 0.82 with a slight 0.98 by 1.04 stretch and then
    // rests. Scale stays 1 until 0.58, so only the landing squashes.
    val wheelOffsetY = interpolateKeyframes(bounceProgress, 0f to 0f, 0.22f to -4f, 0.58f to 4f, 0.66f to 4f, 0.82f to -1.5f, 1f to 0f)
    val wheelScaleX = interpolateKeyframes(bounceProgress, 0f to 1f, 0.58f to 1f, 0.66f to 1.1f, 0.82f to 0.98f, 1f to 1f)
    val wheelScaleY = interpolateKeyframes(
        bounceProgress,
        0f to 1f,
        0.58f to 1f,
        0.66f to 0.86f,
        0.82f to 1.04f,
        1f to 1f
    )
    val wheelPivot = Offset(12f, 18.6f)
    if (wheelOffsetY != 0f || wheelScaleX != 1f || wheelScaleY != 1f) {
        withTransform({
            if (wheelOffsetY != 0f) {
                translate(0f, wheelOffsetY)
            }
            if (wheelScaleX != 1f || wheelScaleY != 1f) {
                scale(wheelScaleX, wheelScaleY, wheelPivot)
            }
        }) {
            drawColoredRoundRect(9.9f, 2.2f, 4.2f, 3.4f, 1.4f, colors, 0.55f)
            drawColoredRoundRect(10.9f, 5f, 2.2f, 2.2f, 0f, colors, 0.55f)
            drawColoredDot(12f, 12.4f, 6f, colors, 1f)
            drawDefaultStroke(this, parsePath("M8.7 10.6a4.4 4.4 0 0 1 2.4-2.3"))
            drawDefaultFilled(this, cloudPath.value)
            drawOval(colors.shadowColor, Offset(6.6f, 17.6f), Size(10.8f, 2f), 0.85f)
        }
    } else {
        drawColoredRoundRect(9.9f, 2.2f, 4.2f, 3.4f, 1.4f, colors, 0.55f)
        drawColoredRoundRect(10.9f, 5f, 2.2f, 2.2f, 0f, colors, 0.55f)
        drawColoredDot(12f, 12.4f, 6f, colors, 1f)
        drawDefaultStroke(this, parsePath("M8.7 10.6a4.4 4.4 0 0 1 2.4-2.3"))
        drawDefaultFilled(this, cloudPath.value)
        drawOval(colors.shadowColor, Offset(6.6f, 17.6f), Size(10.8f, 2f), 0.85f)
    }

    // The ground line wobbles sideways only when the clock is animated, using linear progress from
    // 500 over 350; otherwise its offset is 0 and it is drawn in place.
    val bob = clock.easedProgress(500f, 350f, LinearEasing)
    val animated = clock.animated
    val bobOffset = if (animated) interpolateKeyframes(
        bob,
        0f to 0f,
        0.25f to -1.2f,
        0.5f to 1f,
        0.75f to -0.6f,
        1f to 0f
    ) else 0f
    if (bobOffset != 0f) {
        withTransform({
            if (bobOffset != 0f) {
                translate(bobOffset, 0f)
            }
        }) {
            drawPath(parsePath("M3.5 20.8h17"), colors.shadowColor, 0.75f, Stroke(width = 2f, cap = StrokeCap.Round))
        }
    } else {
        drawPath(parsePath("M3.5 20.8h17"), colors.shadowColor, 0.75f, Stroke(width = 2f, cap = StrokeCap.Round))
    }

    // The colored line appears from 520 and narrows from 1.4 times to full width about (12, 20.8),
    // while its alpha follows the same progress; at progress 0 it is skipped.
    val dropProgress = clock.easedProgress(520f, 400f, easeIn)
    if (dropProgress > 0f) {
        val dropScaleX = 1.4f - 0.4f * dropProgress
        val dropPivot = Offset(12f, 20.8f)
        if (dropScaleX != 1f) {
            withTransform({
                if (dropScaleX != 1f) {
                    scale(dropScaleX, 1f, dropPivot)
                }
            }) {
                if (colors.enabled) {
                    drawPath(parsePath("M7.6 20.8h8.8"), colors.brush, dropProgress, Stroke(width = 2.4f, cap = StrokeCap.Round))
                } else {
                    drawPath(parsePath("M7.6 20.8h8.8"), colors.tint, dropProgress, Stroke(width = 2.4f, cap = StrokeCap.Round))
                }
            }
        } else if (colors.enabled) {
            drawPath(parsePath("M7.6 20.8h8.8"), colors.brush, dropProgress, Stroke(width = 2.4f, cap = StrokeCap.Round))
        } else {
            drawPath(parsePath("M7.6 20.8h8.8"), colors.tint, dropProgress, Stroke(width = 2.4f, cap = StrokeCap.Round))
        }
    }

    // The same expanding ring as branch 6 of drawCandyNavIcon, but centered at y 18.8 with radius
    // 6, under the landed body.
    val ringProgress = clock.easedProgress(500f, 650f, easeIn)
    if (animated && ringProgress < 1f) {
        val ringScale = 0.47f * ringProgress + 0.75f
        val ringPivot = Offset(12f, 18.8f)
        if (ringScale != 1f || ringScale != 1f) {
            withTransform({
                if (ringScale != 1f || ringScale != 1f) {
                    scale(ringScale, ringScale, ringPivot)
                }
            }) {
                drawRingStroke(this, 18.8f, 6f, colors, (1f - ringProgress) * 0.6f)
            }
        } else {
            drawRingStroke(this, 18.8f, 6f, colors, (1f - ringProgress) * 0.6f)
        }
    }
}

/**
 * A halo ring grows once, five rays spin and grow in and then twinkle, a core dot rises into
 * place, and a base shape slides up beneath it.
 */
internal fun DrawScope.drawSunIcon(colors: CandyColors, clock: CandyClock) {
    // The halo is shown only while the clock is animated and the halo is unfinished: scale goes
    // from 0.5 to 1.5 about (12, 13.4) and alpha from 0.55 to 0.
    val haloProgress = clock.easedProgress(500f, 1200f, easeIn)
    if (clock.animated && haloProgress < 1f) {
        val haloScale = haloProgress * 1f + 0.5f
        val haloPivot = Offset(12f, 13.4f)
        if (haloScale != 1f || haloScale != 1f) {
            withTransform({
                if (haloScale != 1f || haloScale != 1f) {
                    scale(haloScale, haloScale, haloPivot)
                }
            }) {
                drawRingStroke(this, 13.4f, 7f, colors, (1f - haloProgress) * 0.55f)
            }
        } else {
            drawRingStroke(this, 13.4f, 7f, colors, (1f - haloProgress) * 0.55f)
        }
    }

    val rays = listOf("M12 2.6v2.6", "M5.6 5.4l1.9 1.9", "M18.4 5.4l-1.9 1.9", "M3 12h2.6", "M21 12h-2.6")
    for ((index, pathData) in rays.withIndex()) {
        val order = index.toFloat()
        // rayAlpha starts as the pop-in progress, 250 plus 60 per ray. Scale (0.2 to 1) and
        // rotation (-40 to 0 degrees about the core center) are computed before the twinkle, so
        // twinkling dims a ray without moving it.
        var rayAlpha = clock.easedProgress(60f * order + 250f, 550f, easeOutBack)
        val rayScale = 0.8f * rayAlpha + 0.2f
        val rayRotation = (1f - rayAlpha) * -40f
        val twinkleProgress = clock.cyclePhase(2400f, order * 200f + 1200f)
        // During the 2400-long loop, which starts at 1200 plus 200 per ray, a ray's alpha drops to
        // 45% at mid-cycle.
        if (twinkleProgress >= 0f) {
            rayAlpha *= 1f - cosineEase(twinkleProgress) * 0.55f
        }
        val rayPivot = Offset(12f, 13.4f)
        if (rayScale != 1f || rayScale != 1f || rayRotation != 0f) {
            withTransform({
                if (rayRotation != 0f) {
                    rotate(rayRotation, rayPivot)
                }
                if (rayScale != 1f || rayScale != 1f) {
                    scale(rayScale, rayScale, rayPivot)
                }
            }) {
                drawPathOptional(this, parsePath(pathData), colors, rayAlpha)
            }
        } else {
            drawPathOptional(this, parsePath(pathData), colors, rayAlpha)
        }
    }

    // The core rises from 7 below and reaches full alpha at progress 0.4, while it is still
    // moving.
    val coreProgress = clock.easedProgress(0f, 700f, easeOut)
    val coreOffsetY = (1f - coreProgress) * 7f
    if (coreOffsetY != 0f) {
        withTransform({
            if (coreOffsetY != 0f) {
                translate(0f, coreOffsetY)
            }
        }) {
            drawColoredDot(12f, 13.4f, 4.8f, colors, interpolateKeyframes(coreProgress, 0f to 0f, 0.4f to 1f, 1f to 1f))
        }
    } else {
        drawColoredDot(12f, 13.4f, 4.8f, colors, interpolateKeyframes(coreProgress, 0f to 0f, 0.4f to 1f, 1f to 1f))
    }

    // The detail mark starts at 600, grows from 30% scale about (10.6, 11.1) and fades in to 80%
    // alpha.
    val detailProgress = clock.easedProgress(600f, 300f, easeIn)
    val detailScale = 0.7f * detailProgress + 0.3f
    val detailPivot = Offset(10.6f, 11.1f)
    if (detailScale != 1f || detailScale != 1f) {
        withTransform({
            if (detailScale != 1f || detailScale != 1f) {
                scale(detailScale, detailScale, detailPivot)
            }
        }) {
            drawThinStroke(this, parsePath("M9.4 11.8a3.5 3.5 0 0 1 2.4-1.4"), detailProgress * 0.8f)
        }
    } else {
        drawThinStroke(this, parsePath("M9.4 11.8a3.5 3.5 0 0 1 2.4-1.4"), detailProgress * 0.8f)
    }

    // The base slides up from 4 below over 600, with alpha equal to its progress, in
    // colors.shadowColor rather than the brush or tint.
    val baseProgress = clock.easedProgress(0f, 600f, easeOut)
    val baseOffsetY = (1f - baseProgress) * 4f
    if (baseOffsetY != 0f) {
        withTransform({
            if (baseOffsetY != 0f) {
                translate(0f, baseOffsetY)
            }
        }) {
            drawPath(
                path = parsePath("M2 21.6v-.4c0-3.7 4.5-6 10-6s10 2.3 10 6v.4z"),
                color = colors.shadowColor,
                alpha = baseProgress
            )
        }
    } else {
        drawPath(
            path = parsePath("M2 21.6v-.4c0-3.7 4.5-6 10-6s10 2.3 10 6v.4z"),
            color = colors.shadowColor,
            alpha = baseProgress
        )
    }
}

/**
 * Two pages unfold horizontally from the shared spine pivot (12, 12.8), each carrying its label.
 * Then a copy of the right page flips over to the left, and a shine mark grows in.
 */
internal fun DrawScope.drawLanguageIcon(colors: CandyColors, clock: CandyClock) {
    val pagePivot = Offset(12f, 12.8f)
    // Scale X runs from 0.06 to 1, so the page never collapses to zero width; the right page
    // starts 60 later and is drawn at 60% alpha.
    val leftPageScale = clock.easedProgress(0f, 600f, easeOutBack) * 0.94f + 0.06f
    if (leftPageScale != 1f) {
        withTransform({
            if (leftPageScale != 1f) {
                scale(leftPageScale, 1f, pagePivot)
            }
        }) {
            drawColoredPath(parsePath("M12 6.4C10.2 5 7.8 4.3 5 4.3v13c2.8 0 5.2.7 7 2.1V6.4Z"), colors, 1f)
            // The label pops in from 400 inside the page's transform, so it is squeezed along with
            // the page. Its baseline y of 13.4 sits below the scale pivot (8.5, 11).
            val letterScale = easeOutCurve(clock.easedProgress(400f, 450f, easeOutBack))
            val letterPivot = Offset(8.5f, 11f)
            if (letterScale == 1f && letterScale == 1f) {
                drawLabel("A", 8.5f, 13.4f, 7.6f, Color.White, clock.easedProgress(400f, 450f, LinearEasing))
            } else {
                withTransform({
                    if (letterScale != 1f || letterScale != 1f) {
                        scale(letterScale, letterScale, letterPivot)
                    }
                }) {
                    drawLabel("A", 8.5f, 13.4f, 7.6f, Color.White, clock.easedProgress(400f, 450f, LinearEasing))
                }
            }
        }
    } else {
        drawColoredPath(parsePath("M12 6.4C10.2 5 7.8 4.3 5 4.3v13c2.8 0 5.2.7 7 2.1V6.4Z"), colors, 1f)
        val letterScale = easeOutCurve(clock.easedProgress(400f, 450f, easeOutBack))
        val letterPivot = Offset(8.5f, 11f)
        if (letterScale == 1f && letterScale == 1f) {
            drawLabel("A", 8.5f, 13.4f, 7.6f, Color.White, clock.easedProgress(400f, 450f, LinearEasing))
        } else {
            withTransform({
                if (letterScale != 1f || letterScale != 1f) {
                    scale(letterScale, letterScale, letterPivot)
                }
            }) {
                drawLabel("A", 8.5f, 13.4f, 7.6f, Color.White, clock.easedProgress(400f, 450f, LinearEasing))
            }
        }
    }

    val rightPageScale = clock.easedProgress(60f, 600f, easeOutBack) * 0.94f + 0.06f
    if (rightPageScale != 1f) {
        withTransform({
            if (rightPageScale != 1f) {
                scale(rightPageScale, 1f, pagePivot)
            }
        }) {
            drawColoredPath(parsePath("M12 6.4c1.8-1.4 4.2-2.1 7-2.1v13c-2.8 0-5.2.7-7 2.1V6.4Z"), colors, 0.6f)
            // The second label pops in from 500 inside the right page's transform and is drawn in
            // colors.shadowColor.
            val glyphScale = easeOutCurve(clock.easedProgress(500f, 450f, easeOutBack))
            val glyphPivot = Offset(15.5f, 11f)
            if (glyphScale == 1f && glyphScale == 1f) {
                drawLabel("\u4e2d", 15.5f, 13.5f, 7.4f, colors.shadowColor, clock.easedProgress(500f, 450f, LinearEasing))
            } else {
                withTransform({
                    if (glyphScale != 1f || glyphScale != 1f) {
                        scale(glyphScale, glyphScale, glyphPivot)
                    }
                }) {
                    drawLabel("\u4e2d", 15.5f, 13.5f, 7.4f, colors.shadowColor, clock.easedProgress(500f, 450f, LinearEasing))
                }
            }
        }
    } else {
        drawColoredPath(parsePath("M12 6.4c1.8-1.4 4.2-2.1 7-2.1v13c-2.8 0-5.2.7-7 2.1V6.4Z"), colors, 0.6f)
        val glyphScale = easeOutCurve(clock.easedProgress(500f, 450f, easeOutBack))
        val glyphPivot = Offset(15.5f, 11f)
        if (glyphScale == 1f && glyphScale == 1f) {
            drawLabel("\u4e2d", 15.5f, 13.5f, 7.4f, colors.shadowColor, clock.easedProgress(500f, 450f, LinearEasing))
        } else {
            withTransform({
                if (glyphScale != 1f || glyphScale != 1f) {
                    scale(glyphScale, glyphScale, glyphPivot)
                }
            }) {
                drawLabel("\u4e2d", 15.5f, 13.5f, 7.4f, colors.shadowColor, clock.easedProgress(500f, 450f, LinearEasing))
            }
        }
    }

    // The flip is shown only while the clock is animated and the flip is unfinished. X scale runs
    // from 1 through 0, edge-on at progress 0.5, to -1, mirroring the page shape across the spine.
    // Alpha falls from 0.75 to 0, so at progress 0.5 it is 0.375.
    val flipProgress = clock.easedProgress(950f, 700f, easeInOut)
    if (clock.animated && flipProgress < 1f) {
        val flipScale = 1f - 2f * flipProgress
        if (flipScale == 1f) {
            drawFilledPath(this, parsePath("M12 6.4c1.8-1.4 4.2-2.1 7-2.1v13c-2.8 0-5.2.7-7 2.1V6.4Z"), (1f - flipProgress) * 0.75f)
        } else {
            withTransform({
                if (flipScale != 1f) {
                    scale(flipScale, 1f, pagePivot)
                }
            }) {
                drawFilledPath(this, parsePath("M12 6.4c1.8-1.4 4.2-2.1 7-2.1v13c-2.8 0-5.2.7-7 2.1V6.4Z"), (1f - flipProgress) * 0.75f)
            }
        }
    }

    // The shine starts at 600, grows from 30% scale about (8.4, 7.9) and fades in to 80% alpha.
    val shineProgress = clock.easedProgress(600f, 300f, easeIn)
    val shineScale = 0.7f * shineProgress + 0.3f
    val shinePivot = Offset(8.4f, 7.9f)
    if (shineScale == 1f && shineScale == 1f) {
        drawThinStroke(this, parsePath("M6.6 7.4c1.3.1 2.6.5 3.7 1.1"), shineProgress * 0.8f)
    } else {
        withTransform({
            if (shineScale != 1f || shineScale != 1f) {
                scale(shineScale, shineScale, shinePivot)
            }
        }) {
            drawThinStroke(this, parsePath("M6.6 7.4c1.3.1 2.6.5 3.7 1.1"), shineProgress * 0.8f)
        }
    }
}
