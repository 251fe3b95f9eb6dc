/*
 * Wraps a platform render effect, built from a RuntimeShader and parameterised by a radius and a
 * vertical start and end, as a Compose RenderEffect. Any Throwable during construction makes the
 * function return null, so callers must handle a missing effect.
 */
package com.example.schedule.navigation

import android.graphics.RuntimeShader
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.AndroidRenderEffect
import androidx.compose.ui.graphics.RenderEffect

/**
 * Progressive blur RenderEffect built from a runtime shader that takes three
 * float uniforms. Returns null when the effect cannot be created.
 */
@RequiresApi(33)
internal fun createProgressiveBlur(
    radiusPx: Float,
    startY: Float,
    endY: Float,
): RenderEffect? = try {
    // Shader creation and uniform setup.
    androidx.core.view.accessibility.b.d()
    val shader: RuntimeShader = androidx.core.view.accessibility.b.b()
    androidx.core.view.accessibility.b.f(shader, radiusPx)
    androidx.core.view.accessibility.b.k(shader, startY)
    androidx.core.view.accessibility.b.m(shader, endY)
    val effect: android.graphics.RenderEffect = androidx.core.view.accessibility.b.a(shader)
    AndroidRenderEffect(effect)
} catch (e: Throwable) {
    // Catching Throwable rather than Exception also turns Errors thrown while building the shader
    // into null.
    null
}
