/*
 * Drives the week-background dim level with a slider limited to 0 to 0.7. Drags update a local
 * display value, and the release hands that value to the view model.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings

@Composable
internal fun SettingsScreenWeekDimSlider(
    settingsState: State<AppSettings>,
    viewModel: SettingsViewModel
) {
    val dim = settingsState.value.weekBgDim
    // Keyed on the stored dim, so a saved or external change resets the thumb to the persisted
    // value.
    val display = remember(dim) { mutableStateOf(settingsState.value.weekBgDim) }
    Slider(
        value = display.value,
        onValueChange = remember(display) { @Suppress("UNCHECKED_CAST") SettingsValueSetter(6, display as MutableState<Any?>) },
        valueRange = 0f..0.7f,
        onValueChangeFinished = remember(viewModel, display) { SettingsSliderAction(viewModel, display, 0) }
    )
}
