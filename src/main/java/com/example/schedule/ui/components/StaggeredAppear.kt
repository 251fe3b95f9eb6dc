/*
 * Pops list rows in from zero scale, with a delay that grows with the row index, unless entrance
 * animations or reduced motion turn this off.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import kotlinx.coroutines.delay

fun Modifier.staggeredAppear(index: Int, key: Any?): Modifier = composed {
    val animate = !LocalEfficiencyOptions.current.noEntranceAnims
    // Without animation the row starts already shown.
    val appeared = rememberSaveable(key) { mutableStateOf(!animate) }
    LaunchedEffect(animate, key) {
        if (!appeared.value) {
            // Rows past the tenth share the same delay.
            if (animate) delay(index.coerceIn(0, 10) * 55L)
            appeared.value = true
        }
    }
    val scale by animateFloatAsState(
        targetValue = if (appeared.value) 1f else 0f,
        animationSpec = if (animate) spring(0.62f,
            Spring.StiffnessMediumLow) else snap(),
        label = "staggerAppear")
    Modifier.graphicsLayer { scaleX = scale; scaleY = scale }
}
