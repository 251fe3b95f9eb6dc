/*
 * Shows a skinSwitch whose checked state comes from settingsState's efficiencySkipSplash flag on
 * every recomposition.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.arcade.ArcadeComposeHelpers
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun EfficiencySkipSplashSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  // The toggle handler comes from rememberSettingsClose with index 0, and the sibling efficiency
  // switches pass different indexes.
  skinSwitch(
    checked = settingsState.value.efficiencySkipSplash,
    onCheckedChange = ArcadeComposeHelpers.rememberSettingsClose(viewModel, index = 0),
  )
}
