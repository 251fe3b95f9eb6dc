/*
 * Runs a one-shot page entrance animation. progress() remembers an Animatable and moves it from 0
 * to 1 over 700 ms inside a launched effect. Callers then slice that single value into per-element
 * windows with staggered(). When the efficiency option turns entrance animations off, the value
 * starts at 1, so the effect has nothing to animate.
 */
package com.example.schedule.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.ui.theme.LocalEfficiencyOptions

/**
 * Page-load intro animation. A single 0→1 progress value is animated once per page composition.
 * It starts at 1 (nothing to animate) when entrance animations are turned off.
 */
object PageIntro {

    /**
     * Remembers a 0→1 progress for the current page. The remembered value persists across
     * recompositions for the lifetime of the page's composition.
     */
    @Composable
    fun progress(): State<Float> {
        val options = LocalEfficiencyOptions.current
        val skip = options.noEntranceAnims
        // skip is used only when the Animatable is first created, because remember has no keys;
        // changing the setting later does not reset the remembered start value.
        val animatable = remember { Animatable(if (skip) 1f else 0f) }
        LaunchedEffect(Unit) {
            // This guard stops a value that already started at 1 from animating, and
            // LaunchedEffect(Unit) runs once each time the page enters composition.
            if (animatable.value < 1f) {
                animatable.animateTo(1f, tween(700, easing = LinearEasing))
            }
        }
        return animatable.asState()
    }

    /** Maps [progress] to the 0..1 share of the window that starts at [start] and lasts [span]. */
    fun staggered(progress: Float, start: Float, span: Float): Float =
        ((progress - start) / span).coerceIn(0f, 1f)
}
