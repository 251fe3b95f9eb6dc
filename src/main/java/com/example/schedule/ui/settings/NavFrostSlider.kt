/*
 * Renders the bottom-bar frost alpha slider with a percentage label beside it. The slider keeps a
 * local float while it is dragged, and the label shows that live value. It writes an integer to
 * the view model only when the drag ends, and a change to the stored setting resets the local
 * position.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.example.schedule.data.settings.AppSettings

/**
 * 底栏磨砂透明度滑块（60~85），右侧显示当前百分比。
 */
@Composable
internal fun NavFrostSlider(settingsState: State<AppSettings>, viewModel: SettingsViewModel) {
    val v = settingsState.value.navFrostAlpha
    // Keyed on v, so when settings emit a different stored alpha, the slider state is recreated
    // from it. Drag updates stay local until the drag finishes.
    var sliderValue by remember(v) { mutableStateOf(v.toFloat()) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With 24 steps over 60..85 there are 26 stops, one per whole number. The committed value
        // is truncated with toInt and clamped, so 72.0 is saved as 72 and nothing outside 60..85
        // is ever saved.
        Slider(
            value = sliderValue,
            onValueChange = { sliderValue = it },
            modifier = Modifier.weight(1f),
            valueRange = 60f..85f,
            steps = 24,
            onValueChangeFinished = {
                viewModel.setNavFrostAlpha(sliderValue.toInt().coerceIn(60, 85))
            },
        )
        // The fixed 44dp width means the weighted slider's share of the row does not depend on the
        // label text.
        Text(
            text = "${sliderValue.toInt()}%",
            modifier = Modifier.width(44.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}
