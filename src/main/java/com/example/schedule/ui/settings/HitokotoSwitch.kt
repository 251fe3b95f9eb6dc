/*
 * Shows a controlled skinSwitch that is checked from settingsState's hitokotoEnabled and passes
 * each toggle straight to viewModel.setHitokotoEnabled, so it shows the new value only after the
 * settings state changes.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun HitokotoSwitch(
  settingsState: State<AppSettings>,
  viewModel: SettingsViewModel,
) {
  skinSwitch(
    checked = settingsState.value.hitokotoEnabled,
    onCheckedChange = viewModel::setHitokotoEnabled,
  )
}
