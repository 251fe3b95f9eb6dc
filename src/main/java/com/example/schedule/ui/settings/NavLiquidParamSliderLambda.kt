/*
 * Shows a slider that snaps to whole numbers from min to max, next to a label with its current
 * value. While the user drags, the thumb follows a local float state, and the callback gets that
 * state only when the drag ends.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class NavLiquidParamSliderLambda(
    private val initialValue: Int,
    private val min: Int,
    private val max: Int,
    private val onValueChange: (Float) -> Unit,
    private val suffix: String
) {

    @Composable
    operator fun invoke() {
        // The state is keyed on initialValue, so a new initial value from the caller replaces the
        // local drag position.
        val state = remember(initialValue) { mutableStateOf(initialValue.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
            // steps counts the stops between the ends: min 0 and max 10 gives 9, so the thumb
            // lands on 11 whole values. A span of 0 or 1 clamps steps to 0.
            Slider(
                value = state.value,
                onValueChange = { state.value = it },
                valueRange = min.toFloat()..max.toFloat(),
                steps = (max - min - 1).coerceAtLeast(0),
                modifier = Modifier.weight(1f),
                // Only report the value once dragging has finished
                onValueChangeFinished = { onValueChange(state.value) }
            )
            // toInt truncates the value for the label, and the fixed 56dp width keeps the slider
            // from resizing as the digits change.
            Text(
                text = "${state.value.toInt()}$suffix",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.width(56.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
