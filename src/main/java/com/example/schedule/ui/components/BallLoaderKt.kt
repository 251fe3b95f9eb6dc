/*
 * Draws a looping 48 dp loader on a Canvas, whose drawing is delegated to BallLoaderDraw. The draw
 * receives colors derived from one base color and two progress values from a shared infinite
 * transition. A clamped linear interpolation helper is also provided.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

/**
 * Looping ball loader driven by a bounce transition and a slow spin transition.
 */
@Composable
fun drawBallLoader(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFFF8C16),
    strokeWidth: Float = 2f,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "ballLoader")
    // Runs from 0 to 1 every 1200 ms with a symmetric ease-in-out curve, then jumps back to 0
    // instead of reversing.
    val bounce = infiniteTransition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(1200, easing = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f)), RepeatMode.Restart),
        label = "ballBounce",
    )
    // One full loop takes 25 seconds at constant speed because the easing is linear.
    val sweepProgress = infiniteTransition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(25000, easing = LinearEasing), RepeatMode.Restart),
        label = "ballSpin",
    )
    // The two darker shades mix the base color 55% and 82% toward black, and the rim moves 22%
    // toward transparent.
    val objectMid = lerp(color, Color.Black, 0.55f)
    val rimColor = lerp(color, Color.Transparent, 0.22f)
    val objectHighlight = lerp(color, Color.Black, 0.82f)
    Box(modifier.size(48.dp, 48.dp), contentAlignment = Alignment.Center) {
        // Keyed on the State objects themselves, which stay the same from frame to frame, so the
        // draw lambda is rebuilt only when a color or strokeWidth changes.
        val onDraw = remember(bounce, rimColor, color, objectMid, strokeWidth, sweepProgress, objectHighlight) {
            BallLoaderDraw(rimColor, color, objectMid, strokeWidth.dp, objectHighlight, bounce, sweepProgress)
        }
        Canvas(Modifier.fillMaxSize(), onDraw)
    }
}

/**
 * Linear interpolation from [start] to [stop] with [fraction] clamped to 0..1.
 */
fun lerpClamped(start: Float, stop: Float, fraction: Float): Float {
    // The fraction is clamped first, so with start 10 and stop 20, fraction 1.5 gives 20, fraction
    // -0.2 gives 10, and 0.5 gives 15.
    return fraction.coerceIn(0.0f, 1.0f) * (stop - start) + start
}
