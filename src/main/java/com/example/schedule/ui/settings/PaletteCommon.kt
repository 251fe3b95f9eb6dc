/*
 * Pieces the palette editors share: the hue ring (a circle of every hue that is tapped or dragged
 * to pick one, a knob marking the current hue), the hex text shown beside a colour dot and a
 * labelled colour swatch that opens the ring. Also
 * keeps two composable slots whose bodies are empty, so invoking them renders nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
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
@JvmName("HueRingPicker") // Java restarts it by this name (its Dp parameter would mangle it)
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

/**
 * 取色块：[label] 下方是当前颜色 [color]；点开色相环，选定的色相（沿用当前颜色的饱和度与明度）交给 [onClick]。
 */
@Composable
fun ColorSwatchButton(label: String, color: Color, onClick: (Color) -> Unit, width: Dp = 100.dp) {
    var open by remember { mutableStateOf(false) }
    Column(
        Modifier.width(width).clip(RoundedCornerShape(12.dp)).clickable { open = true }.padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(label, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(4.dp))
        Box(Modifier.fillMaxWidth().height(28.dp).clip(RoundedCornerShape(8.dp)).background(color))
        Text(colorHex(color), fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    if (open) {
        val hsl = FloatArray(3).also { ColorUtils.colorToHSL(color.toArgb(), it) }
        AlertDialog(
            onDismissRequest = { open = false },
            title = { Text(label) },
            text = {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    HueRingPicker(hsl[0], { onClick(hslToColor(it, hsl[1], hsl[2])); open = false }, size = 160.dp)
                }
            },
            confirmButton = { TextButton(onClick = { open = false }) { Text("关闭") } },
        )
    }
}
