/*
 * Builds a draw modifier that hands a backdrop RenderEffect and RenderNode, together with tint,
 * corner, blur-cut and refraction settings, to BackdropBlurDraw; one Paint is also kept for shared
 * use.
 */
package com.example.schedule.ui.components

import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.RenderNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

/**
 * Created on first access, then the same instance is returned every time.
 */
val lazyDefault by lazy { Paint() }

/**
 * Draw modifier for a backdrop strip rendered from [renderNode] and [backdrop].
 */
fun stripModifier(
    tintStrength: Float,
    cornerRadius: Float,
    backdrop: RenderEffect,
    renderNode: RenderNode,
    blurCut: Float = 0.0f,
    refractionTop: Float = 0.0f,
    refractionBottom: Float = 0.0f,
    refractionRight: Float = 0.0f,
    innerColor: Color = Color.Transparent,
): Modifier {
    // BackdropBlurDraw takes these values in its own positional order, which differs from this
    // function's, with null filling one slot.
    return Modifier.drawWithContent(
        BackdropBlurDraw(
            backdrop, renderNode, cornerRadius, tintStrength, refractionRight, innerColor, blurCut,
            refractionTop, null, refractionBottom,
        )
    )
}
