/*
 * Paints one bar skin as layers over the shared drawBackground base: an optional white wash, a
 * dark top shade, a fixed star field and a bottom hairline. The caller passes in each layer's
 * strength, while positions depend only on bar size and skin id.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.random.Random

/**
 * cornerDpDp serves as the top shade's alpha, scanOpacity as the upper bound of star alpha, and
 * edgeGlow as the hairline's alpha.
 */
fun DrawScope.drawSkinSetAContent(
    cx: NavSkinV2DrawCtx,
    showGrid: Boolean,
    cornerDpDp: Float,
    isLight: Boolean,
    scanOpacity: Float,
    edgeGlow: Float,
) {
    drawBackground(cx)
    val w = size.width
    val h = size.height
    // optional faint white overlay across the whole bar
    if (showGrid) {
        drawRect(Color.White.copy(alpha = 0.08f))
    }
    // top edge shade fading out over the upper 30% of the bar
    val flash = 0.30f * h
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Black.copy(alpha = cornerDpDp), Color.Unspecified),
            startY = 0f,
            endY = flash,
        ),
        size = Size(w, flash),
    )
    // star field from a fixed seed, so the scatter is the same on every frame.
    // Near-black on light themes, near-white on dark ones.
    run {
        // Each skin id gets its own field. The order of the nextFloat calls also fixes the
        // pattern, so reordering them reshuffles every star.
        val starRng = Random(cx.skin.id + 0xA001)
        val starColor = if (isLight) Color.Black else Color.White
        repeat(78) {
            // Alpha spreads between 0.015 and scanOpacity, so scanOpacity 0.2 with a draw of 0.5
            // gives 0.1075.
            val starAlpha = (scanOpacity - 0.015f) * starRng.nextFloat() + 0.015f
            val sr = (0.5f + starRng.nextFloat() * 1.1f).dp.toPx()
            val sx = starRng.nextFloat() * w
            // Stars stay within 14% to 86% of the height.
            val sy = (0.14f + starRng.nextFloat() * 0.72f) * h
            drawCircle(color = starColor.copy(alpha = starAlpha), radius = sr, center = Offset(sx, sy))
        }
    }
    // 1dp hairline along the very bottom of the bar
    val bt = 1.dp.toPx()
    // Centring the stroke half a width above the bottom keeps the whole 1dp line inside the
    // bounds.
    drawLine(Color.Black.copy(alpha = edgeGlow), Offset(0f, h - bt / 2f), Offset(w, h - bt / 2f), bt)
}
