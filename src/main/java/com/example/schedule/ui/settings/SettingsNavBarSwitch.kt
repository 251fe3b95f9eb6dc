/*
 * Binds a skin-styled switch to navBarEnabled and passes each toggle to
 * viewModel.setNavBarEnabled.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 底栏开关。 */
@Composable
fun SettingsNavBarSwitch(
    viewModel: SettingsViewModel,
    settingsState: State<AppSettings>
) {
    skinSwitch(settingsState.value.navBarEnabled, viewModel::setNavBarEnabled)
}
