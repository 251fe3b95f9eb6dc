/*
 * Builds a draw modifier that hands a backdrop RenderEffect and RenderNode, together with the
 * strip's position, size, corner, fade and tint, to BackdropBlurDraw; the Compose canvas factory
 * that BackdropBlurDraw records through is looked up once and shared.
 */
@file:JvmName("BackdropStripKt")

package com.example.schedule.ui.components

import android.graphics.RenderEffect
import android.graphics.RenderNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

/**
 * Wraps an Android canvas in a Compose canvas (AndroidCanvas's constructor and setInternalCanvas,
 * found by reflection); null when the lookup fails. Created on first access, then the same
 * instance is returned every time.
 */
val composeCanvasFactory: ((android.graphics.Canvas) -> androidx.compose.ui.graphics.Canvas?)? by lazy {
    runCatching {
        val cls = Class.forName("androidx.compose.ui.graphics.AndroidCanvas")
        val constructor = cls.getDeclaredConstructor().apply { isAccessible = true }
        composeCanvasFactory(constructor, cls.getMethod("setInternalCanvas", android.graphics.Canvas::class.java))
    }.getOrNull()
}

/**
 * Draw modifier for a backdrop strip rendered from [node] and [effect]: the rows from [top] to
 * [top] + [height] (and [width] px from [left], 0 = to the right edge) show a filtered copy of the
 * content behind them, recorded [fadeHeight] px beyond the strip and tinted with [tint].
 */
fun Modifier.backdropStrip(
    top: Float,
    height: Float,
    effect: RenderEffect,
    node: RenderNode,
    left: Float = 0.0f,
    width: Float = 0.0f,
    cornerRadius: Float = 0.0f,
    fadeHeight: Float = 0.0f,
    tint: Color = Color.Transparent,
): Modifier {
    // BackdropBlurDraw takes these values in its own positional order, which differs from this
    // function's, with null filling the clip-path slot.
    return this.drawWithContent(
        BackdropBlurDraw(
            effect, node, height, top, fadeHeight, tint, left,
            width, null, cornerRadius,
        )
    )
}
