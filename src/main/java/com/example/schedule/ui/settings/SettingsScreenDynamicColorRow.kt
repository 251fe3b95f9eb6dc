/*
 * Binds a switch to the stored dynamic-colour flag and forwards each toggle to the view model,
 * whose update returns through settingsState to re-check it.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun SettingsScreenDynamicColorRow(
    settingsState: State<AppSettings>,
    viewModel: SettingsViewModel
) {
    skinSwitch(
        checked = settingsState.value.dynamicColor,
        onCheckedChange = { value -> viewModel.setDynamicColor(value) }
    )
}
