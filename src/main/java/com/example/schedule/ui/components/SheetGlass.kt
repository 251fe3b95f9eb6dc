/*
 * Keeps the shared live-blur flag in step with a sheet's visibility, and builds glass-style
 * backgrounds that clip to a shape, paint behind the content and add a 1dp border.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun SheetLiveBlurEffect(visible: Boolean, sheetRadius: Int) {
    LaunchedEffect(visible) {
        if (visible) {
            SheetLiveBlur.liveBlurState.value = true
        } else {
            // Clearing waits sheetRadius plus 40 ms, so with a radius of 18 the flag drops 58 ms
            // after the sheet hides; showing the sheet again restarts the effect and cancels this
            // wait.
            delay(sheetRadius + 40L)
            SheetLiveBlur.liveBlurState.value = false
        }
    }
    // Leaving composition always clears the flag, even partway through the delay.
    DisposableEffect(Unit) {
        onDispose { SheetLiveBlur.liveBlurState.value = false }
    }
}

// Fundal de tip glass: clip la formă, desen în spate, contur de 1dp.
fun Modifier.liquidGlassPill(
    shape: RoundedCornerShape, base: Color, border: Color, top: Color
): Modifier = this
    .clip(shape)
    .drawBehind { GlowDrawLambda(2, base.toArgb().toLong(), top.toArgb().toLong())(this) }
    .border(1.dp, border, shape)

fun liquidGlassBackground(
    shape: RoundedCornerShape, base: Color, border: Color, top: Color, noiseAlpha: Float
): Modifier = Modifier
    .clip(shape)
    .drawBehind(GradientBackgroundDraw(top, base, noiseAlpha))
    .border(1.dp, border, shape)
