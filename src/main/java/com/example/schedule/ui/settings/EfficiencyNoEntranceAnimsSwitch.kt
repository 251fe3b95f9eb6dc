/*
 * Shows a skinSwitch whose checked state comes from settingsState's efficiencyNoEntranceAnims flag
 * on every recomposition.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import androidx.compose.runtime.remember
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun EfficiencyNoEntranceAnimsSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  // The toggle handler is a remembered SettingsPreferenceSetter with mode 1, and the other efficiency
  // switches use 0, 2, 3 and 4.
  skinSwitch(
    checked = settingsState.value.efficiencyNoEntranceAnims,
    onCheckedChange = remember(viewModel) { SettingsPreferenceSetter(1, viewModel) },
  )
}
