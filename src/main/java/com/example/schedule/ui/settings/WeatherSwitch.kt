/*
 * Shows a controlled skinSwitch that is checked from settingsState's weatherEnabled and passes
 * each toggle straight to viewModel.setWeatherEnabled, so it shows the new value only after the
 * settings state changes.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun WeatherSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  skinSwitch(
    checked = settingsState.value.weatherEnabled,
    onCheckedChange = viewModel::setWeatherEnabled,
  )
}
