/*
 * Builds a RenderEffect for a glass look from an optional blur, a saturation filter and, on newer
 * APIs, a runtime shader (LIQUID_GLASS_SHADER). A wrapper function fills in default tuning values.
 */
package com.example.schedule.ui.components

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.os.Build
import android.util.Log

/**
 * AGSL for the glass rim: inside a rounded rectangle of [size], pixels within [refraction] px of
 * the edge sample the content displaced along the outward direction by up to [depth] px (more in
 * the corners with edge.x), and the rim brightens by edge.y.
 */
private const val LIQUID_GLASS_SHADER = """
uniform shader content;
uniform float2 size;
uniform float2 edge;
uniform float4 cornerRadius;
uniform float refraction;
uniform float depth;

float roundRectDistance(float2 p, float2 halfSize, float r) {
    float2 q = abs(p) - halfSize + r;
    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;
}

half4 main(float2 coord) {
    float2 halfSize = size * 0.5;
    float2 p = coord - halfSize;
    float r = min(cornerRadius.x, min(halfSize.x, halfSize.y));
    float d = roundRectDistance(p, halfSize, r);
    float t = clamp(1.0 + d / max(refraction, 1.0), 0.0, 1.0);
    float2 dir = p / max(length(p), 0.001);
    float corner = abs(dir.x * dir.y) * 2.0;
    float bend = t * t * depth * (1.0 + edge.x * corner);
    half4 c = content.eval(clamp(coord + dir * bend, float2(0.0), size));
    half glow = half(edge.y * smoothstep(0.6, 1.0, t));
    return half4(min(c.rgb + glow * c.a, half3(c.a)), c.a);
}
"""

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
            val shader: RuntimeShader = RuntimeShader(LIQUID_GLASS_SHADER).apply {
                setFloatUniform("size", width, height)
                setFloatUniform("edge", cornerRefraction, edgeGlow)
                // One radius is repeated for all four corners.
                setFloatUniform("cornerRadius", floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
                setFloatUniform("refraction", refraction)
                setFloatUniform("depth", -depth)
            }
            val shaderEffect = RenderEffect.createRuntimeShaderEffect(shader, "content")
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
