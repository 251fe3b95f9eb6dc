/*
 * Draws several animated loading indicators on Compose canvases. Each indicator reads one or two
 * infinite transitions that sweep 0→1 (or 0→360) and turns that value into angles, positions and
 * scales on every frame. A few helpers do shared work: pulseEase turns a looping value into a
 * rise-and-fall value, lerp and dimIfDark adjust values and colors, drawGlowOrb paints a layered
 * orb, and infinityPath builds the curve that ParticleOrbitLoader measures once and moves its
 * particles along. Colors switch between two sets depending on isLoaderDark or skinSpecLocal.
 */
@file:JvmName("LoaderUIExtraKt")

package com.example.schedule.ui.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.skinSpecLocal
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

// Easings
val standardEasing = androidx.compose.animation.core.CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)
/**
 * Used with pulseEase in GooeyLoader and ThreeDotLoader, so the pulses speed up and slow down at
 * both ends.
 */
val easeInOutEasing = androidx.compose.animation.core.CubicBezierEasing(0.42f, 0f, 0.58f, 1f)

/**
 * ParticleOrbitLoader reads only the color of each entry, and the order of entries matters there.
 * Even indices follow the forward path and odd indices the reverse path, and each index starts
 * 0.05 of a path length further along.
 */
internal val orbitParticles = listOf(
    OrbitParticle(Color(0xFF4B0082), 0.1f, 0f, 3.5f, false),
    OrbitParticle(Color(0xFF5C00A3), 0.15f, 0.05f, 3.5f, false),
    OrbitParticle(Color(0xFF6D00C4), 0.2f, 0.1f, 3.5f, false),
    OrbitParticle(Color(0xFF7E00E5), 0.25f, 0.15f, 3.5f, false),
    OrbitParticle(Color(0xFF8F00FF), 0.3f, 0.2f, 3.5f, false),
    OrbitParticle(Color(0xFF00B7EB), 0.35f, 0.25f, 3.5f, false),
    OrbitParticle(Color(0xFF00D4FF), 0.4f, 0.3f, 3.5f, false),
    OrbitParticle(Color(0xFF00F0FF), 0.45f, 0.35f, 3.5f, false),
    OrbitParticle(Color(0xFFE0FFFF), 0.5f, 0.4f, 3.5f, false),
    OrbitParticle(Color(0xFFFFFFFF), 0.55f, 0.45f, 3.5f, false),
    OrbitParticle(Color(0xFF00F0FF), 0.3f, 0.1f, 4f, true),
    OrbitParticle(Color(0xFF66F8FF), 0.35f, 0.15f, 4f, true),
    OrbitParticle(Color(0xFF99FBFF), 0.4f, 0.2f, 4f, true),
    OrbitParticle(Color(0xFFCCFDFF), 0.45f, 0.25f, 4f, true),
    OrbitParticle(Color(0xFFFFFFFF), 0.5f, 0.3f, 4f, true)
)

val threeBodyDots = listOf(
    ThreeBodyDot(0f, -1.75f, 60f, 0.3f, true),
    ThreeBodyDot(24.5f, -1.75f, -60f, 0.15f, true),
    ThreeBodyDot(12.25f, 1.75f, 0f, 0f, false)
)

/**
 * Draws three ellipses 60° apart, with one dot on each ellipse, around a filled core.
 */
@Composable
fun AtomLoader(
    modifier: Modifier = Modifier,
    ringColorDark: Color = Color(0xFF00FFFF),
    ringColorLight: Color = LoaderOnLightPalette.teal,
    coreColorDark: Color = Color(0xFF0738E8),
    coreColorLight: Color = Color(0xFF1130C8)
) {
    // One 1 s loop moves the dots. The separate 3 s eased loop below spins the whole set of
    // ellipses, so the two motions never stay in step.
    val progress by rememberInfiniteTransition(label = "atom").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "atomT"
    )
    val starProgress by rememberInfiniteTransition(label = "atomStar").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(3000, easing = standardEasing)),
        label = "atomStarT"
    )
    val dark = isDarkMode()
    val ringColor = if (dark) ringColorDark else ringColorLight
    val ringAlpha = if (dark) 0.6117647f else 0.9f
    val coreColor = if (dark) coreColorDark else coreColorLight

    Canvas(modifier = modifier.size(88.dp)) {
        val radius = size.minDimension / 2f
        val strokeWidth = 1.5.dp.toPx()
        for (i in 0 until 3) {
            // The dot is drawn inside the same rotate block as its ellipse, so it stays on the
            // ellipse as the ellipse turns.
            rotate(degrees = i * 60f + starProgress * 360f) {
                drawOval(
                    color = ringColor.copy(alpha = ringAlpha),
                    topLeft = Offset(center.x - radius, center.y - radius * 0.35f),
                    size = Size(radius * 2f, radius * 0.7f),
                    style = Stroke(width = strokeWidth)
                )
                // Adding i/3 puts the three dots a third of a turn apart. Scaling sin by 0.35
                // matches the ellipse's half-height of radius*0.35, so each dot traces the oval
                // outline.
                val angle = (progress + i / 3f) * 2f * PI.toFloat()
                drawCircle(
                    color = ringColor,
                    radius = 3.dp.toPx(),
                    center = Offset(center.x + radius * cos(angle), center.y + radius * 0.35f * sin(angle))
                )
            }
        }
        // Drawn last so the core sits on top of every ring.
        drawCircle(color = coreColor, radius = radius * 0.14f, center = center)
    }
}

/**
 * Paints glows, a spinning 270° arc, and an opaque disc over the middle, in that order.
 */
@Composable
fun BlackHoleLoader(
    modifier: Modifier = Modifier
) {
    // The easing applies to each 500 ms turn, so every revolution speeds up and slows down instead
    // of spinning at a steady rate.
    val progress by rememberInfiniteTransition(label = "blackHole").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(500, easing = standardEasing)),
        label = "blackHoleT"
    )
    val dark = isDarkMode()
    val strokeColor = if (dark) Color.White else LoaderOnLightPalette.charcoal
    val ringColor = if (dark) Color.White.copy(alpha = 0.85f) else LoaderOnLightPalette.slateGray
    val glowColor = if (dark) Color.White.copy(alpha = 0.2f) else LoaderOnLightPalette.charcoal.copy(alpha = 0.1f)
    val outerGlowColor = if (dark) Color.White.copy(alpha = 0.1f) else LoaderOnLightPalette.charcoal.copy(alpha = 0.05f)
    val edgeColor = if (dark) Color.White else LoaderOnLightPalette.charcoal

    Canvas(modifier = modifier.size(100.dp)) {
        val radius = size.minDimension / 2f
        drawCircle(color = outerGlowColor, radius = radius, center = center)
        drawCircle(color = glowColor, radius = radius * 0.75f, center = center)
        // The arc's radius of 0.55r lies outside the 0.4r disc drawn later, so the disc covers
        // only the glow and never the arc.
        rotate(degrees = progress * 360f) {
            drawArc(
                color = ringColor,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(center.x - radius * 0.55f, center.y - radius * 0.55f),
                size = Size(radius * 1.1f, radius * 1.1f),
                style = Stroke(width = 3.dp.toPx())
            )
        }
        // Filled with the background-contrast color to hide the glow circles underneath. The edge
        // stroke and the center dot must come after it.
        drawCircle(color = if (dark) Color.Black else Color.White, radius = radius * 0.4f, center = center)
        drawCircle(color = edgeColor, radius = radius * 0.4f, center = center, style = Stroke(width = 1.dp.toPx()))
        drawCircle(color = strokeColor, radius = radius * 0.05f, center = center)
    }
}

/**
 * A square that rises, turns 90° and lands again once every 500 ms.
 */
@Composable
fun CubeJumpLoader(
    modifier: Modifier = Modifier
) {
    val progress by rememberInfiniteTransition(label = "cubeJump").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing)),
        label = "cubeJumpT"
    )
    Canvas(modifier = modifier.size(64.8.dp, 89.1.dp)) {
        val cube = size.width * 0.5f
        // pulseEase gives 0 at progress 0, rises to 1 at progress 0.5, and falls back to 0. So top
        // moves from size.height - cube (resting on the bottom) to 0 (the top edge) and back.
        val jump = pulseEase(progress, standardEasing)
        val top = (size.height - cube) * (1f - jump)
        // The pivot is the square's own center, so it spins in place while it moves. At the peak
        // it has turned a full 90°, which looks the same as no turn, so the square lands square.
        rotate(degrees = jump * 90f, pivot = Offset(size.width / 2f, top + cube / 2f)) {
            drawRect(
                color = Color(0xFF7D47FF),
                topLeft = Offset((size.width - cube) / 2f, top),
                size = Size(cube, cube)
            )
        }
    }
}

/**
 * Seven dots circle counterclockwise and grow and shrink together.
 */
@Composable
fun RingLoader(
    modifier: Modifier = Modifier
) {
    val spec = skinSpecLocal.current
    val dotColor = dimIfDark(Color(0xFF183153), spec.dark)
    val infinite = rememberInfiniteTransition(label = "dotRing")
    val phase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "dotRingT"
    )
    Canvas(modifier = modifier.size(64.dp)) {
        val cx = center.x
        val cy = center.y

        for (i in 0 until 7) {
            // 51.428° is about 360/7, so seven dots spread around the circle. The negative phase
            // term turns them counterclockwise on screen.
            val angleRad = Math.toRadians((phase * -360f + i * 51.428f).toDouble())
            // The 30 offset here and the 14 radius below are raw pixels, so they do not change
            // with the 64dp canvas or the screen density.
            val x = cx + 30f * kotlin.math.cos(angleRad).toFloat()
            val y = cy + 30f * kotlin.math.sin(angleRad).toFloat()
            // The value goes from 0.4 at phase 0 to 0.8 at phase 0.5 and back, so coerceIn never
            // clamps it. Example: phase 0.25 gives 0.4 + 0.8*0.25 = 0.6 for both alpha and size.
            val scale = (0.4f + 0.8f * minOf(1f - phase, phase)).coerceIn(0f, 1f)
            val ox = dotColor.copy(alpha = scale)
            drawCircle(ox, radius = 14f * scale, center = Offset(x, y))
        }
    }
}

/**
 * Three pulsing glow orbs orbit 120° apart.
 */
@Composable
fun GooeyLoader(
    modifier: Modifier = Modifier
) {
    // The timeline lasts 21 s, and each orb makes one turn per second. That makes 21 whole turns
    // per cycle, so the jump from 1 back to 0 shows no seam.
    val cycleSeconds = 21f
    val progress by rememberInfiniteTransition(label = "gooey").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween((1000 * cycleSeconds).toInt(), easing = LinearEasing)),
        label = "gooeyT"
    )
    Canvas(modifier = modifier.size(90.dp, 84.dp)) {
        val seconds = progress * cycleSeconds
        val orbit = size.minDimension * 0.3f
        for (i in 0 until 3) {
            val angle = (seconds + i / 3f) * 2f * PI.toFloat()
            // The fractional second drives a swell from 0.8x to 1.1x and back. Example: 0.25 s
            // into a turn gives pulseEase(0.25)=ease(0.5), which sits between the two sizes.
            val pulse = lerp(0.8f, 1.1f, pulseEase((seconds + i / 3f) % 1f, easeInOutEasing))
            drawGlowOrb(
                density,
                12.dp.toPx(),
                pulse,
                Offset(center.x + orbit * cos(angle), center.y + orbit * sin(angle))
            )
        }
    }
}

/**
 * Paints three circles: a faint halo, the body with a vertical gradient, and a highlight on top.
 * pxPerDp lets the fixed 22dp halo margin be turned into pixels outside a density scope.
 */
fun DrawScope.drawGlowOrb(pxPerDp: Float, diameter: Float, scale: Float, center: Offset) {
    val radius = diameter / 2f * scale
    // Example: at density 2 with diameter 24px and scale 1, radius is 12 and the halo reaches 44 +
    // 12 = 56px.
    val glowRadius = 22f * pxPerDp + radius
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color(0xFF7D47FF).copy(alpha = 0.3f), Color.Transparent),
            center = center,
            radius = glowRadius
        ),
        radius = glowRadius,
        center = center
    )
    drawCircle(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color(0xFFA67DFF).copy(alpha = 1f),
                Color(0xFF7A45FF).copy(alpha = 1f),
                Color(0xFF5D24FF).copy(alpha = 1f)
            ),
            startY = center.y - radius,
            endY = center.y + radius
        ),
        radius = radius,
        center = center
    )
    // 顶部高光
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color.White.copy(alpha = 0.35f), Color.Transparent),
            center = Offset(center.x, center.y - radius * 0.9f),
            radius = 1.1f * radius
        ),
        radius = radius,
        center = center
    )
}

/**
 * A full ring with a sweep gradient, spun once every 1.2 s.
 */
@Composable
fun GradientRingLoader(
    modifier: Modifier = Modifier
) {
    val angle by rememberInfiniteTransition(label = "gradientRing").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing)),
        label = "gradientRingT"
    )
    Canvas(modifier = modifier.size(92.dp)) {
        val stroke = 6.dp.toPx()
        // Insetting by half the stroke keeps the whole stroke width inside the canvas bounds.
        rotate(degrees = angle) {
            drawArc(
                brush = Brush.sweepGradient(listOf(Color.Transparent, Color(0xFF00D4FF), Color(0xFF8F00FF))),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(stroke / 2f, stroke / 2f),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(width = stroke)
            )
        }
    }
}

/**
 * Fifteen particles with halos run along two mirrored figure-eight curves.
 */
@Composable
fun ParticleOrbitLoader(
    modifier: Modifier = Modifier
) {
    // The loop lasts 28 s, and each particle covers its path once per second. That makes 28 full
    // laps per loop, so the restart shows no seam.
    val progress by rememberInfiniteTransition(label = "particleOrbit").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween((1000 * 28f).toInt(), easing = LinearEasing)),
        label = "particleOrbitT"
    )
    val particles = orbitParticles
    // Both curves are measured once and then reused on every frame.
    val measures = remember {
        listOf(
            PathMeasure().apply { setPath(infinityPath(true), false) },
            PathMeasure().apply { setPath(infinityPath(false), false) }
        )
    }
    val dark = isDarkMode()
    // On light backgrounds each color goes through HSV and back again. Example: (0, 0.8, 1) has
    // hue 192 and saturation 1, value 1 drops to 0.55, and sector 3.2 gives (0, 0.44, 0.55).
    val colors = remember(dark) {
        particles.map { particle ->
            if (dark) {
                particle.color
            } else {
                // 浅色背景：经 HSV 提高饱和度、压低明度；近灰色改用中性色
                val source = particle.color
                val hsv = FloatArray(3)
                val red = source.red
                val green = source.green
                val blue = source.blue
                val maxChannel = max(red, max(green, blue))
                val delta = maxChannel - min(red, min(green, blue))
                hsv[2] = maxChannel
                // The check for zero avoids dividing by zero for black. A gray with delta 0 gets
                // hue 0 and saturation 0, so it falls through to the neutral color below.
                val saturation = if (maxChannel <= 0f) 0f else delta / maxChannel
                hsv[1] = saturation
                var hue = when {
                    delta == 0f -> 0f
                    maxChannel == red -> (green - blue) / delta % 6f * 60f
                    maxChannel == green -> ((blue - red) / delta + 2f) * 60f
                    else -> ((red - green) / delta + 4f) * 60f
                }
                if (hue < 0f) {
                    hue += 360f
                }
                hsv[0] = hue
                if (saturation < 0.25f) {
                    LoaderOnLightPalette.darkSlate
                } else {
                    hsv[1] = (1.15f * saturation).coerceAtMost(1f)
                    // The value is clamped to 0.3..0.62, so every tinted particle keeps enough
                    // contrast on a light background.
                    val value = (hsv[2] * 0.55f).coerceIn(0.3f, 0.62f)
                    hsv[2] = value
                    val chroma = hsv[1] * value
                    val sector = hsv[0] / 60f % 6f
                    val second = (1f - abs(sector % 2f - 1f)) * chroma
                    val (r1, g1, b1) = when {
                        sector < 1f -> Triple(chroma, second, 0f)
                        sector < 2f -> Triple(second, chroma, 0f)
                        sector < 3f -> Triple(0f, chroma, second)
                        sector < 4f -> Triple(0f, second, chroma)
                        sector < 5f -> Triple(second, 0f, chroma)
                        else -> Triple(chroma, 0f, second)
                    }
                    val offset = value - chroma
                    Color(r1 + offset, g1 + offset, b1 + offset, 1f)
                }
            }
        }
    }
    val glowAlpha = if (dark) 0.55f else 0.26f

    Canvas(modifier = modifier.size(120.dp)) {
        // The path coordinates fit a box about 32 units across, so scale maps that box onto the
        // canvas. origin shifts the point (16, 14.5) onto the canvas center.
        val scale = size.minDimension / 32f
        val origin = Offset(center.x - 16f * scale, center.y - 14.5f * scale)
        particles.forEachIndexed { index, _ ->
            val measure = measures[index % measures.size]
            // Each later index starts 0.05 of the length further along. The % 1f keeps distance
            // inside 0..length for getPosition.
            val distance = ((progress * 28f + index * 0.05f) % 1f) * measure.length
            val position = measure.getPosition(distance)
            val point = Offset(origin.x + position.x * scale, origin.y + position.y * scale)
            val color = colors[index]
            drawCircle(color = color.copy(alpha = glowAlpha), radius = 6.dp.toPx(), center = point)
            drawCircle(color = color, radius = 2.dp.toPx(), center = point)
        }
    }
}

/**
 * Three dots circle 120° apart while moving in and out, and each dot is a third of a cycle out of
 * step with the next.
 */
@Composable
fun ThreeDotLoader(
    modifier: Modifier = Modifier
) {
    val spec = skinSpecLocal.current
    val color = dimIfDark(Color(0xFF5D3FD3), spec.dark)
    val p by rememberInfiniteTransition(label = "threeBody").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing)),
        label = "threeBodySpin"
    )
    val wobble by rememberInfiniteTransition(label = "threeBodyWobble").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800, easing = standardEasing)),
        label = "threeBodyW"
    )

    Canvas(modifier = modifier.size(66.5.dp)) {
        // The 3f floor keeps the dots visible on very small canvases. orbit subtracts baseR so a
        // dot at full reach still fits inside the canvas.
        val baseR = (size.width / 7f).coerceAtLeast(3f)
        val orbit = size.minDimension / 2f - baseR

        for (bi in 0 until 3) {
            val bob = pulseEase((wobble + bi / 3f) % 1f, easeInOutEasing)
            val angle = Math.toRadians((p + bi * 120f).toDouble())
            // The radius moves between 0.85 and 1.0 of orbit. Example: at 66.5dp and density 2,
            // baseR is 19px and orbit is 47.5px, so r swings from about 40.4 to 47.5.
            val r = orbit * (0.85f + 0.15f * bob)
            drawCircle(
                color = color,
                radius = baseR,
                center = Offset(center.x + r * cos(angle).toFloat(), center.y + r * sin(angle).toFloat())
            )
        }
    }
}

/**
 * Not clamped, so a fraction outside 0..1 extrapolates. Example: lerp(0.8, 1.1, 0.5) = 0.95.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = (stop - start) * fraction + start

// 深色主题时向白色提亮 55%
fun dimIfDark(color: Color, dark: Boolean): Color {
    // Alpha is kept. Example: a channel of 0.2 becomes 0.2 + 0.8*0.55 = 0.64.
    if (!dark) return color
    return Color(
        (1f - color.red) * 0.55f + color.red,
        (1f - color.green) * 0.55f + color.green,
        (1f - color.blue) * 0.55f + color.blue,
        color.alpha
    )
}

// 无穷符号形状的轨道路径，两个方向各一条
fun infinityPath(forward: Boolean): Path {
    // The reverse branch runs through the same five curves in the opposite order, with their
    // control points swapped, so both paths trace the same shape. ParticleOrbitLoader scales these
    // unit coordinates by minDimension/32.
    val path = Path()
    if (forward) {
        path.moveTo(23.8f, 0.5f)
        path.cubicTo(17.5f, -1.4f, 1.4f, 20.9f, 9.9f, 27.3f)
        path.cubicTo(14.2f, 30.5f, 21.9f, 22.9f, 23.8f, 17.8f)
        path.cubicTo(28f, 7f, 2.1f, 3.3f, 0.4f, 11.6f)
        path.cubicTo(-0.4f, 15.9f, 10f, 18.3f, 12.6f, 18.7f)
        path.cubicTo(25.2f, 20.5f, 31.5f, 2.9f, 23.8f, 0.5f)
    } else {
        path.moveTo(0.4f, 11.6f)
        path.cubicTo(2.1f, 3.3f, 28f, 7f, 23.8f, 17.8f)
        path.cubicTo(21.9f, 22.9f, 14.2f, 30.5f, 9.9f, 27.3f)
        path.cubicTo(1.4f, 20.9f, 17.5f, -1.4f, 23.8f, 0.5f)
        path.cubicTo(31.5f, 2.9f, 25.2f, 20.5f, 12.6f, 18.7f)
        path.cubicTo(10f, 18.3f, -0.4f, 15.9f, 0.4f, 11.6f)
    }
    // Each subpath already ends at its starting point, so close only marks the contour as closed
    // for PathMeasure.
    path.close()
    return path
}

// 0→1→0 往返后再经缓动曲线
fun pulseEase(progress: Float, easing: CubicBezierEasing): Float {
    // The result is a triangle wave: 0→0, 0.25→0.5, 0.5→1, 0.75→0.5. The clamp keeps input outside
    // 0..1 within the easing's domain.
    val t = ((if (progress < 0.5f) progress else 1f - progress) * 2f).coerceIn(0f, 1f)
    return easing.transform(t)
}
