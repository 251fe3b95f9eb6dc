/*
 * Binds a switch to the stored quirk-free flag, sending each toggle to the view model, which owns
 * persistence and feeds the new value back through settingsState.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun SettingsScreenQuirkFreeRow(
    settingsState: State<AppSettings>,
    viewModel: SettingsViewModel
) {
    skinSwitch(
        checked = settingsState.value.quirkFreeMode,
        onCheckedChange = { value -> viewModel.setQuirkFreeMode(value) }
    )
}
