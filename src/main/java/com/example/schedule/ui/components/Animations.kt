/*
 * Wraps content in a centered Box that slowly pulses in size unless the efficiency options
 * sets noBreathingAnims; the scale changes drawing only, not layout size.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.example.schedule.ui.theme.LocalEfficiencyOptions

@Composable
fun PulsingBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val skin = LocalEfficiencyOptions.current
    // With animations off, no transition is created and the content draws at its normal size.
    val scale = if (skin.noBreathingAnims) {
        1.0f
    } else {
        val infiniteTransition = rememberInfiniteTransition(label = "breath")
        val scaleValue by infiniteTransition.animateFloat(
            initialValue = 1.0f,
            targetValue = 1.03f,
            animationSpec = infiniteRepeatable(
                animation = tween(2000), // 2s ease
                repeatMode = RepeatMode.Reverse
            ),
            label = "scale"
        )
        scaleValue
    }

    Box(
        modifier = modifier.graphicsLayer { scaleX = scale; scaleY = scale },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
