/*
 * Acts as a graphics-layer block. Each call reads state.value and hands its Float value to the
 * layer's scaleY. The state is read
 * when the block runs, not when the lambda is built, so every invocation sees the current value.
 * kind is stored, but every branch, from 0 through 10 and the fallback, runs the same steps, so
 * its value does not change what is set.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Sets a graphics-layer property from the state's value.
class NavLayerAlphaLambda(
    val state: State<Number>, val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A Number of any type, such as Double 0.5, is narrowed to Float 0.5f.
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            1 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            2 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            3 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            4 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            5 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            6 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            7 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            8 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            9 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            10 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }

            else -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = state.value.toFloat()
            }
        }
        // Always returns Unit, whatever the kind.
        return Unit
    }

}
