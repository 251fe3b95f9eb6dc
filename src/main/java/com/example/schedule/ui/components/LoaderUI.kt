/*
 * Compose loading indicators: ShowLoader maps each LoaderAnim value to one composable, and each
 * loader reads the current skin from skinSpecLocal for its colors and dark flag. Every loader owns
 * its own rememberInfiniteTransition, so its animated floats run for as long as it stays in
 * composition and start again from their initial values when it re-enters. Motion comes either
 * from feeding animated values into modifiers (padding, graphicsLayer) or from reading them inside
 * a Canvas draw block. Loaders share nothing but the theme locals, and only the two fixed-palette
 * atom branches ignore theme colors.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.skinSpecLocal

/**
 * Локальное переопределение тёмного режима для лоадеров: если null,
 * лоадеры следуют текущей теме приложения (см. [isDarkMode]).
 */
val LocalLoaderDarkOverride = compositionLocalOf<Boolean?> { null }

/** Тёмный ли режим для лоадера: переопределение, иначе — текущая тема. */
@Composable
fun isDarkMode(): Boolean = LocalLoaderDarkOverride.current ?: skinSpecLocal.current.dark

/** Диспетчер лоадера: рисует анимацию, заданную [LoaderAnim]. */
@Composable
fun ShowLoader(anim: LoaderAnim, modifier: Modifier = Modifier) {
    // Every branch passes the caller's modifier to exactly one loader, so outside sizing and
    // placement apply the same way whichever animation is chosen.
    when (anim) {
        LoaderAnim.Globe      -> GlobeLoader(modifier)
        LoaderAnim.Spring     -> SpringLoader(modifier)
        LoaderAnim.Spin       -> SpinLoader(modifier = modifier)
        // wormSpinner is called without a modifier, so the outer Box carries the caller's modifier
        // and centers the spinner inside it.
        LoaderAnim.Worm       -> Box(modifier, contentAlignment = Alignment.Center) {
            wormSpinner(size = 44.dp)
        }
        LoaderAnim.Speeder    -> SpeederLoader(modifier)
        LoaderAnim.CubeJump   -> CubeJumpLoader(modifier)
        LoaderAnim.DotRing    -> RingLoader(modifier)
        LoaderAnim.ParticleOrbit -> ParticleOrbitLoader(modifier)
        LoaderAnim.ThreeBody  -> ThreeDotLoader(modifier)
        LoaderAnim.BlackHole  -> BlackHoleLoader(modifier)
        LoaderAnim.Atom       -> AtomLoader(modifier)
        LoaderAnim.Gooey           -> GooeyLoader(modifier)
        LoaderAnim.GradientRing    -> GradientRingLoader(modifier)
        // Атом с фиксированными палитрами, не зависящими от темы
        LoaderAnim.AvitoDefault ->
            AtomLoader(modifier,
                ringColorDark  = Color(0xFFB24BF0),
                ringColorLight = LoaderOnLightPalette.purple,
                coreColorDark  = Color(0xFF4A1D8F),
                coreColorLight = Color(0xFF5B21B6))
        // Same atom loader with a second fixed palette; its ring uses violet where the previous
        // branch uses purple.
        LoaderAnim.AvitoCyrillic ->
            AtomLoader(modifier,
                ringColorDark  = Color(0xFF7B4DFF),
                ringColorLight = LoaderOnLightPalette.violet,
                coreColorDark  = Color(0xFF2A1B8F),
                coreColorLight = Color(0xFF3A1FA8))
    }
}

/**
 * «Глобус»: шар катается туда-обратно по скруглённой дорожке,
 * сверху дорожки — лёгкий блик.
 */
@Composable
fun GlobeLoader(modifier: Modifier = Modifier) {
    val spec = skinSpecLocal.current
    val t = rememberInfiniteTransition(label = "globe")
    // globeT eases from 0 to 1 over 2 s and then back, so the ball rolls right, then left, and
    // never jumps; the same value drives both its position and its spin.
    val globeT by t.animateFloat(0f, 1f,
        infiniteRepeatable(tween(2000, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "globeT")
    // Travel range: the start padding is (230 − 62 − 2·5)·globeT + 5 = 158·globeT + 5 dp, so at 0
    // the ball sits 5 dp from the left end, and at 1 its right edge (163 + 62 = 225 dp) sits 5 dp
    // from the right end.
    val trackWidth = 230.dp
    val trackHeight = 74.dp
    val ballSize = 62.dp
    val inset = 5.dp
    // Density is captured here because the highlight gradient ends at 14 dp, which must be given
    // in pixels outside any draw scope.
    val density = LocalDensity.current

    // Children draw in declaration order (track, ball, then highlight), so the highlight also
    // tints the top of the ball as it passes; CenterStart keeps the ball vertically centered, so
    // only the start padding moves it.
    Box(modifier.size(trackWidth, trackHeight), contentAlignment = Alignment.CenterStart) {
        // Дорожка
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(trackHeight / 2))
                .background(spec.surfaceVariant.copy(alpha = if (spec.dark) 0.55f else 0.8f)),
        )
        // Шар
        Box(
            Modifier
                .padding(start = (trackWidth - ballSize - inset * 2) * globeT + inset)
                .size(ballSize)
                .graphicsLayer { rotationZ = globeT * 360f }
                .clip(CircleShape)
                .background(Brush.radialGradient(listOf(
                    spec.primary.copy(alpha = 0.95f),
                    spec.secondary.copy(alpha = 0.9f),
                    spec.primary.copy(alpha = 0.7f)))),
        ) {
            // The Canvas sits inside the ball's rotating graphicsLayer, so the meridian and
            // equator turn with it, one full turn per pass across the track.
            Canvas(Modifier.fillMaxSize()) {
                // Меридиан и экватор
                val lineColor = Color.White.copy(alpha = 0.35f)
                val strokeWidth = 1.dp.toPx()
                // The oval spans the middle 40 % of the width (from 0.3 to 0.7) at full height,
                // while the line below crosses at half height.
                drawOval(
                    color = lineColor,
                    topLeft = Offset(size.width * 0.3f, 0f),
                    size = Size(size.width * 0.4f, size.height),
                    style = Stroke(strokeWidth),
                )
                drawLine(lineColor, Offset(0f, size.height / 2f), Offset(size.width, size.height / 2f), strokeWidth)
            }
        }
        // Блик по верхнему краю дорожки
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(trackHeight / 2))
                .background(Brush.verticalGradient(
                    listOf(Color.White.copy(alpha = if (spec.dark) 0.28f else 0.06f), Color.Transparent),
                    0f,
                    with(density) { 14.dp.toPx() })),
        )
    }
}

/** «Спидер»: корпус цвета primary и полосы скорости цвета textTertiary. */
@Composable
fun SpeederLoader(modifier: Modifier = Modifier) {
    val spec = skinSpecLocal.current
    val infiniteTransition = rememberInfiniteTransition(label = "speeder")

    // progress restarts every 400 ms and only feeds the body shake below.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue  = 1f,
        animationSpec = infiniteRepeatable(
            animation  = tween(durationMillis = 400, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "dash",
    )
    // The four strip phases run at different periods (200, 400, 400 and 1000 ms), so the strips
    // never move in lockstep; line3 has line2's 400 ms run but starts it after a 200 ms delay.
    val line1 by infiniteTransition.animateFloat(0f, 1f,
        infiniteRepeatable(tween(200, easing = LinearEasing)), label = "l1")
    val line2 by infiniteTransition.animateFloat(0f, 1f,
        infiniteRepeatable(tween(400, easing = LinearEasing)), label = "l2")
    val line3 by infiniteTransition.animateFloat(0f, 1f,
        infiniteRepeatable(tween(400, delayMillis = 200, easing = LinearEasing)), label = "l3")
    val line4 by infiniteTransition.animateFloat(0f, 1f,
        infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "l4")
    val lineColor = spec.textNote
    val bodyColor = spec.primary

    Canvas(
        modifier = modifier.size(190.dp, 64.dp),
    ) {
        val w = size.width
        val h = size.height

        // Полосы скорости: каждая пробегает справа налево со своей фазой
        listOf(line1, line2, line3, line4).forEachIndexed { i, p ->
            val y = h * (0.2f + 0.2f * i)
            // Strips sit at 20, 40, 60 and 80 % of the height for indices 0 to 3, and each is a
            // quarter of the width long.
            val len = w * 0.25f
            // x slides from w to −len as p goes from 0 to 1, so a strip enters fully off the right
            // edge and leaves fully off the left; e.g. with w = 190 dp, len = 47.5 dp and p = 0.5,
            // x = 190 − 237.5·0.5 = 71.25 dp.
            val x = w - (w + len) * p
            drawLine(lineColor, Offset(x, y), Offset(x + len, y), strokeWidth = 2.dp.toPx(), cap = StrokeCap.Round)
        }

        // Корпус слегка подрагивает в такт dash
        val bodyW = w * 0.3f
        val bodyH = h * 0.35f
        // Triangle wave: 0 at progress 0 and 1, peaking at 0.5 × 2 dp = 1 dp at progress 0.5, so
        // the body bobs down and back once per 400 ms with no jump at the restart.
        val shake = (if (progress < 0.5f) progress else 1f - progress) * 2.dp.toPx()
        // Drawn after the strips, so the body covers any strip crossing the center; a corner
        // radius of half the body height gives fully rounded ends.
        drawRoundRect(
            color = bodyColor,
            topLeft = Offset((w - bodyW) / 2f, (h - bodyH) / 2f + shake),
            size = Size(bodyW, bodyH),
            cornerRadius = CornerRadius(bodyH / 2f, bodyH / 2f),
        )
    }
}

/**
 * Вращающийся квадрат (по умолчанию 52 dp) со скруглением 4 dp: фон — surfaceVariant,
 * закрашенная четверть — primary, полный оборот за 1 с. В центре — круглый маркер.
 */
@Composable
fun SpinLoader(modifier: Modifier = Modifier, size: Dp = 52.dp) {
    val spec = skinSpecLocal.current
    val t = rememberInfiniteTransition(label = "spin")
    // Linear easing with Restart keeps a constant speed, and since 360° and 0° look the same, the
    // wrap is not visible.
    val angle by t.animateFloat(0f, 360f,
        infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart), label = "angle")
    val arcPink = spec.primary

    // The center circle, 62 % of size (about 32 dp at the default 52 dp), is drawn last over the
    // middle, so the rotating quarter shows mostly as its outer corner.
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        // Вращающаяся подложка
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer { rotationZ = angle }
                .clip(RoundedCornerShape(4.dp))
                .background(spec.surfaceVariant),
        ) {
            // Заполненная четверть, вращается вместе с подложкой
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Scaling by 0.5 from the top-left origin shrinks the fill into the
                        // top-left quarter of the square, and as a child of the rotating box that
                        // quarter turns with it.
                        transformOrigin = TransformOrigin(0f, 0f)
                        scaleX = 0.5f
                        scaleY = 0.5f
                    }
                    .clip(RoundedCornerShape(4.dp))
                    .background(arcPink.copy(alpha = if (spec.dark) 0.45f else 0.3f)),
            )
        }
        // Центральный кружок — 62 % от размера
        Box(
            Modifier
                .size(size * 0.62f)
                .clip(CircleShape)
                .background(if (spec.dark) arcPink.copy(alpha = 0.9f) else spec.accentTitle),
        )
    }
}

/** Пружина: два столбика, по каждому скачет шарик со своей фазой. */
@Composable
fun SpringLoader(modifier: Modifier = Modifier) {
    val spec = skinSpecLocal.current
    val t = rememberInfiniteTransition(label = "spring")
    // Both shifts use the same 800 ms reversing tween, but shift1 starts 400 ms ahead, which
    // gives the second ball a different phase.
    val shift0 by t.animateFloat(0f, 1f,
        infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "s1")
    val shift1 by t.animateFloat(0f, 1f,
        infiniteRepeatable(tween(800), RepeatMode.Reverse,
            StartOffset(400, StartOffsetType.FastForward)), label = "s2")
    Row(
        modifier = modifier.size(76.dp, 120.dp),
        horizontalArrangement = Arrangement.spacedBy(28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each 12 dp column gets its own shift; with 28 dp spacing the pair takes 52 dp of the 76
        // dp row.
        listOf(shift0, shift1).forEach { shift ->
            Box(
                Modifier
                    .size(12.dp, 120.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.18f to spec.textNote.copy(alpha = if (spec.dark) 0.3f else 0.25f),
                        0.5f to spec.textNote.copy(alpha = if (spec.dark) 0.4f else 0.35f),
                        0.82f to spec.textNote.copy(alpha = if (spec.dark) 0.3f else 0.25f),
                        1f to Color.Transparent)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Both shifts stay within 0–1 and reverse smoothly, so each ball bounces
                // between the top and bottom of its column without jumping.
                val fraction = shift
                // A top padding of (120 − 12)·fraction dp keeps the 12 dp ball inside the 120 dp
                // column: 0 dp at fraction 0, 54 dp at 0.5 and 108 dp at 1.
                Box(
                    Modifier
                        .padding(top = ((120f - 12f) * fraction).dp)
                        .size(12.dp)
                        .graphicsLayer {
                            // Spin and squash follow fraction. Rotation reaches 520° at the
                            // bottom. As fraction goes from 0 to 1, scaleX falls from 1.125 to
                            // 0.875 and scaleY from 1.25 to 1.0, so the ball is largest at the top
                            // of its column.
                            rotationZ = fraction * 520f
                            scaleX = 0.875f + 0.25f * (1f - fraction)
                            scaleY = 0.75f + 0.5f * (1f - 0.5f * fraction)
                        }
                        .clip(CircleShape)
                        .background(spec.primary),
                )
            }
        }
    }
}
