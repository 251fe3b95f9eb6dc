/*
 * Binds a switch to the stored quote flag, passing each toggle to the view model, which persists
 * it and updates the checked state through settingsState.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun SettingsScreenQuoteRow(
    settingsState: State<AppSettings>,
    viewModel: SettingsViewModel
) {
    skinSwitch(
        checked = settingsState.value.quoteEnabled,
        onCheckedChange = { value -> viewModel.setQuoteEnabled(value) }
    )
}
