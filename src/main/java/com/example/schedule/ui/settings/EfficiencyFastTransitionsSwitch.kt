/*
 * Shows a skinSwitch whose checked state comes from settingsState's efficiencyFastTransitions flag
 * on every recomposition.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import androidx.compose.runtime.remember
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun EfficiencyFastTransitionsSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  // The toggle handler is a remembered SettingsPreferenceSetter with mode 4, and the other efficiency
  // switches use 0 through 3.
  skinSwitch(
    checked = settingsState.value.efficiencyFastTransitions,
    onCheckedChange = remember(viewModel) { SettingsPreferenceSetter(4, viewModel) },
  )
}
