/*
 * Acts as a graphics-layer block. Each call reads state.value, passes it with the scope and state
 * to a_2.m, casts the result to Number and hands its Float value to scope.m. The state is read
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
        // A result from a_2.m that is not a Number throws ClassCastException; a Number of any
        // type, such as Double 0.5, is narrowed to Float 0.5f.
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            1 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            2 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            3 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            4 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            5 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            6 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            7 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            8 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            9 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            10 -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }

            else -> {
                val scope = p1 as GraphicsLayerScope
                scope.m((androidx.glance.appwidget.a_2.m(state.value, scope, state) as Number).toFloat())
            }
        }
        // Always returns Unit, whatever the kind.
        return Unit
    }

}
