/*
 * Shows a bottom sheet over a dimmed full-screen scrim, with visibility held in the caller's
 * visible MutableState. Tapping the scrim sets that state to false, and AnimatedVisibility then
 * plays the exit slide. The sheet's contents come from WheelSheetBody, which receives every
 * constructor value plus the same visible state. The entrance style depends on
 * options.noEntranceAnims, while the exit always animates.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import com.example.schedule.ui.theme.EfficiencyOptions
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope

internal class WheelSheetSlot(
    private val options: EfficiencyOptions,
    private val visible: MutableState<Boolean>,
    private val enabled: Boolean,
    private val cornerShape: RoundedCornerShape,
    private val skin: SkinSpec,
    private val colorStart: Long,
    private val colorEnd: Long,
    private val selectable: Boolean,
    private val onSelect: (Int) -> Unit,
    private val indices: IntArray,
    private val onChange: (Int) -> Unit,
    private val itemContent: (Int, Int, String) -> Unit,
    private val itemHeight: Dp,
    private val id: String,
    private val selection: Pair<Int, Int>,
    private val dragOffset: Long,
    private val label: String,
    private val fraction: Float,
    private val startValue: Long,
    private val inset: Long,
    private val items: List<String>,
    private val labels: List<String>,
    private val weights: FloatArray,
    private val colorX: Long,
    private val colorY: Long,
    private val scope: CoroutineScope,
    private val header: (LocalDate, YearMonth, Boolean) -> Unit,
    private val title: String,
    private val onDismiss: (Int) -> Unit,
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
                // Arguments are positional and must follow WheelSheetBody's parameter order, which
                // puts visible between label and fraction rather than where it sits in this
                // constructor.
                WheelSheetBody(
                    enabled, cornerShape, skin, colorStart, colorEnd, selectable, onSelect, indices, onChange,
                    itemContent, itemHeight, id, selection, dragOffset, label, visible, fraction, startValue, inset,
                    items, labels, weights, colorX, colorY, scope, header, title, onDismiss,
                )
            }
        }
    }
}
