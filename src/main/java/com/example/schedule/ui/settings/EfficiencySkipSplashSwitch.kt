/*
 * Shows a skinSwitch whose checked state comes from settingsState's efficiencySkipSplash flag on
 * every recomposition.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import androidx.compose.runtime.remember
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun EfficiencySkipSplashSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  // The toggle handler is a remembered SettingsPreferenceSetter with mode 0, and the sibling efficiency
  // switches pass different indexes.
  skinSwitch(
    checked = settingsState.value.efficiencySkipSplash,
    onCheckedChange = remember(viewModel) { SettingsPreferenceSetter(0, viewModel) },
  )
}
