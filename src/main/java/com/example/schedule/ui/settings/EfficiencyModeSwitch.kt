/*
 * Shows a controlled skinSwitch that is checked from settingsState's efficiencyMode and passes
 * each toggle straight to viewModel.setEfficiencyMode, so it shows the new value only after the
 * settings state changes.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun EfficiencyModeSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  skinSwitch(
    checked = settingsState.value.efficiencyMode,
    onCheckedChange = viewModel::setEfficiencyMode,
  )
}
