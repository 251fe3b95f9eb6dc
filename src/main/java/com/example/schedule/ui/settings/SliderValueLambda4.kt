/*
 * Shows a settings row that pairs a slider with a number label for navGlassOpacity. Dragging only
 * changes a local float, which the label mirrors on every frame. Only a finished gesture passes an
 * integer to viewModel.setNavGlassOpacity.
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

/**
 * 导航条透明度滑块行（0–100）。
 *
 * 拖动时只更新本地值，松手后再写回设置。
 */
internal class SliderValueLambda4(private val settingsState: State<AppSettings>, private val viewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        val current = settingsState.value.navGlassOpacity
        // Keyed on current, so a different navGlassOpacity arriving in settingsState throws away
        // the local float and reseeds it. Drag values between such changes survive recomposition.
        val state = remember(current) { mutableStateOf(settingsState.value.navGlassOpacity.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onValueChange stays local. The finishing callback truncates toward zero, so a
            // release at 57.8 is sent as 57. The weight lets the slider take the width the 44.dp
            // label leaves free.
            Slider(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.weight(1f, true),
                valueRange = 0f..100f,
                onValueChangeFinished = { viewModel.setNavGlassOpacity(state.value.toInt()) }
            )
            // Uses the same toInt truncation as the commit, so the label always shows the number
            // that a release would send.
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
