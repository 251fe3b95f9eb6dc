/*
 * Pieces the palette editors share: the hue ring (a circle of every hue that is tapped or dragged
 * to pick one, a knob marking the current hue) and the hex text shown beside a colour dot. Also
 * keeps two composable slots whose bodies are empty, so invoking them renders nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.hslToColor
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin


internal val paletteCommonLambda1: @Composable () -> Unit = {}

internal val paletteCommonLambda2: @Composable () -> Unit = {}

/**
 * 色相环：点按或拖动环上任一点，把该点的角度（0° 在正上方，顺时针）作为色相交给 [onChange]。
 */
@Composable
fun HueRingPicker(hue: Float, onChange: (Float) -> Unit, modifier: Modifier = Modifier, size: Dp = 120.dp) {
    val change = rememberUpdatedState(onChange)
    // The angle of a touch about the ring's centre, measured clockwise from the top.
    fun pick(at: Offset, width: Int, height: Int) {
        val deg = Math.toDegrees(atan2((at.x - width / 2f).toDouble(), (height / 2f - at.y).toDouble())).toFloat()
        change.value((deg + 360f) % 360f)
    }
    Canvas(
        modifier
            .size(size)
            .pointerInput(Unit) { detectTapGestures { pick(it, this.size.width, this.size.height) } }
            .pointerInput(Unit) { detectDragGestures { c, _ -> pick(c.position, this.size.width, this.size.height) } },
    ) {
        val stroke = this.size.minDimension * 0.14f
        val radius = min(this.size.width, this.size.height) / 2f - stroke / 2f
        // The sweep starts at 3 o'clock; the hues are rotated so that 0° sits at the top.
        val hues = (0..12).map { hslToColor((it * 30f + 90f) % 360f, 0.7f, 0.6f) }
        drawCircle(Brush.sweepGradient(hues, center), radius, style = Stroke(stroke))
        val rad = Math.toRadians(hue.toDouble())
        val knob = Offset(center.x + radius * sin(rad).toFloat(), center.y - radius * cos(rad).toFloat())
        drawCircle(Color.White, stroke * 0.62f, knob)
        drawCircle(hslToColor(hue, 0.7f, 0.6f), stroke * 0.45f, knob)
    }
}

/** 颜色的十六进制写法，如 #3B6FD4（不含透明度）。 */
fun colorHex(color: Color): String = String.format("#%06X", color.toArgb() and 0xFFFFFF)
