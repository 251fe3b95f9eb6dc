/*
 * Shows a settings row with a slider and a number label for navGlassLiquid. Only local state
 * changes while the user drags. The label reads that local float, and the release hands its
 * truncated integer to viewModel.setNavGlassLiquid. Any new navGlassLiquid seen in settingsState
 * replaces the local float with the stored value.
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

/** 导航条液化强度滑块行（0–100），布局与 [SliderValueLambda4] 相同。 */
internal class SliderValueLambda6(private val settingsState: State<AppSettings>, private val viewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        val current = settingsState.value.navGlassLiquid
        // Because current is the key, a stored navGlassLiquid that changes from outside this row
        // resets the slider. Without the key, the row would keep showing the old local value.
        val state = remember(current) { mutableStateOf(settingsState.value.navGlassLiquid.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Continuous 0 to 100 slider. It writes nothing until the gesture finishes, and then
            // it sends state.value.toInt(), so 99.6 becomes 99.
            Slider(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.weight(1f, true),
                valueRange = 0f..100f,
                onValueChangeFinished = { viewModel.setNavGlassLiquid(state.value.toInt()) }
            )
            // The truncated local value keeps the label in step with what a release would commit.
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
