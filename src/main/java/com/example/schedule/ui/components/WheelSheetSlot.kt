/*
 * Shows a bottom sheet over a dimmed full-screen scrim, with visibility held in the caller's
 * visible MutableState. Tapping the scrim sets that state to false, and AnimatedVisibility then
 * plays the exit slide. The sheet's contents come from the WheelSheetContentLambda body, which
 * writes the same visible state. The entrance style depends on options.noEntranceAnims, while the
 * exit always animates.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.example.schedule.ui.theme.EfficiencyOptions

internal class WheelSheetSlot(
    private val options: EfficiencyOptions,
    private val visible: MutableState<Boolean>,
    private val body: WheelSheetContentLambda,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize()) {
            // One remembered interaction source, used with indication = null, so the scrim tap
            // shows no ripple or press feedback.
            val mutableInteractionSource = remember { MutableInteractionSource() }
            // Remembered so the click lambda keeps the same identity across recompositions; it
            // writes the same visible state that AnimatedVisibility reads below.
            val dismiss: () -> Unit = remember { { visible.value = false } }
            // Scrim behind the sheet; tapping it hides the sheet.
            Box(
                Modifier.fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.38f), RectangleShape)
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = null,
                        onClick = dismiss,
                    )
            )
            // With entrance animations off, zero-duration tweens make the sheet appear at once
            // while still producing an EnterTransition; the { it } lambda starts the slide one
            // full sheet height below its resting place.
            val enter: EnterTransition = if (options.noEntranceAnims) {
                fadeIn(tween(0)) + slideInVertically(tween(0)) { it }
            } else {
                // A damping ratio below 1 lets the spring overshoot, giving a small bounce as the
                // sheet lands, while the fade finishes in 140 ms.
                slideInVertically(spring(dampingRatio = 0.55f, stiffness = 400f)) { it } +
                    fadeIn(tween(140))
            }
            // The exit ignores noEntranceAnims and always takes 300 ms, sliding down by the
            // sheet's full height with accelerating easing.
            val exit = slideOutVertically(tween(300, easing = FastOutLinearInEasing)) { it }
            // Aligned to BottomCenter of the full-size Box so the sheet rests against the bottom
            // edge.
            AnimatedVisibility(
                visible = visible.value,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = enter,
                exit = exit,
            ) {
                // The body is the sheet panel; it writes the same visible state on cancel and
                // confirm.
                with(body) { invoke() }
            }
        }
    }
}
