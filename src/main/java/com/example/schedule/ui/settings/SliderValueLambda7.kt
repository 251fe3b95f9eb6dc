/*
 * Shows a settings row with a slider and a number label for navFrostBlur, limited to whole numbers
 * from 0 to 24. Dragging updates a local float that the label mirrors. The release sends its
 * integer to viewModel.setNavFrostBlur. When settingsState reports a different navFrostBlur, the
 * local float is recreated from it.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.AppSettings

/** 导航条磨砂程度滑块行（0–24，按整数步进），布局与 [SliderValueLambda4] 相同。 */
internal class SliderValueLambda7(private val settingsState: State<AppSettings>, private val viewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        val current = settingsState.value.navFrostBlur
        // Keyed on current, so an outside change to navFrostBlur reseeds the slider. A drag in
        // progress keeps its local value across recompositions.
        val state = remember(current) { mutableStateOf(settingsState.value.navFrostBlur.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Range 0 to 24 with 23 steps gives 25 snap points, one per integer. This makes the
            // toInt in the release callback exact rather than truncating, so a snap to 12 sends
            // 12.
            Slider(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.weight(1f, true),
                valueRange = 0f..24f,
                // 23 个中间刻度，使取值落在 0..24 的整数上
                steps = 23,
                onValueChangeFinished = { viewModel.setNavFrostBlur(state.value.toInt()) }
            )
            // Because the slider snaps to integers, this label shows exactly the value that a
            // release commits.
            Text(
                text = state.value.toInt().toString(),
                modifier = Modifier.width(44.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
