/*
 * Builds a RenderEffect for a glass look from an optional blur, a saturation filter and, on newer
 * APIs, a runtime shader. A wrapper function fills in default tuning values.
 */
package com.example.schedule.ui.components

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.os.Build
import android.util.Log
import androidx.core.view.accessibility.b

/**
 * 由可选模糊、饱和度颜色滤镜和 Liquid Glass Shader（API 33 起）组合成的 RenderEffect。
 * API 31 以下或尺寸无效时返回 null，创建失败时也返回 null。
 */
fun createLiquidGlassEffect(
    width: Float,
    height: Float,
    cornerRadius: Float,
    blurRadius: Float,
    refraction: Float,
    depth: Float,
    saturation: Float,
    edgeGlow: Float,
    cornerRefraction: Float
): RenderEffect? {
    // RenderEffect needs API 31, and a zero or negative width or height is rejected before any
    // effect is built.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
    if (width <= 0f || height <= 0f) return null

    // Any exception while building the effect becomes a null result instead of a crash.
    val effect = runCatching {
        // A radius at or below 0.01 skips the blur, so the filter then works on the unblurred
        // content.
        val blurEffect = if (blurRadius > 0.01f) {
            RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
        } else null

        // Saturation 1 leaves colours unchanged and 0 gives grayscale. Values above 1, such as the
        // 1.55 default below, strengthen colour.
        val saturationMatrix = ColorMatrix().apply {
            setSaturation(saturation)
        }
        // Passing the blur as input means the blur runs first and saturation is applied to the
        // blurred image.
        val colorFilterEffect: RenderEffect = if (blurEffect != null) {
            RenderEffect.createColorFilterEffect(
                ColorMatrixColorFilter(saturationMatrix),
                blurEffect
            )
        } else {
            RenderEffect.createColorFilterEffect(ColorMatrixColorFilter(saturationMatrix))
        }

        // RuntimeShader needs API 33, so on API 31 and 32 the result is only blur plus saturation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b.d()
            val shader: RuntimeShader = b.j().apply {
                b.g(this, width, height)
                b.l(this, cornerRefraction, edgeGlow)
                // One radius is repeated for all four corners.
                b.h(this, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
                b.n(this, refraction)
                b.o(this, -depth)
                b.e(this)
            }
            val shaderEffect = b.i(shader)
            // The chain applies colorFilterEffect first and feeds its output to the shader effect.
            RenderEffect.createChainEffect(shaderEffect, colorFilterEffect)
        } else {
            colorFilterEffect
        }
    }.getOrNull()
    Log.d("LiquidGlass", "effect=${true} api=${Build.VERSION.SDK_INT} size=${width}x${height}")
    return effect
}

/**
 * Uses a saturation of 1.55 and no edge glow unless given, and always passes a corner refraction
 * of 0.
 */
fun createLiquidGlassEffectWithDefaults(
    width: Float,
    height: Float,
    cornerRadius: Float,
    blurRadius: Float,
    refraction: Float,
    depth: Float,
    saturation: Float = 1.55f,
    edgeGlow: Float = 0f
): RenderEffect? {
    return createLiquidGlassEffect(
        width, height, cornerRadius, blurRadius,
        refraction, depth, saturation, edgeGlow, 0f
    )
}
