/*
 * Shrinks the modified element to 96% of its size while its locally remembered interaction source
 * reports a press, and returns it to full size otherwise, applying the scale through a graphics
 * layer so layout stays unchanged.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import com.example.schedule.ui.theme.LocalEfficiencyOptions

fun Modifier.pressScale(): Modifier = composed {
    val source = remember { MutableInteractionSource() }
    val noScale = LocalEfficiencyOptions.current.noPressScale
    val pressed by source.collectIsPressedAsState()

    // With noPressScale set, the scale jumps straight between 1 and 0.96; otherwise a
    // medium-bouncy spring overshoots slightly on the way.
    val scale by
    animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f,
        animationSpec =
          if (noScale)
            snap()
          else
            spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMediumLow),
        label = "pressScale"
          )

    this.graphicsLayer { scaleX = scale; scaleY = scale }
}
