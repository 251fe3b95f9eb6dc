/*
 * Shows a switch that mirrors the auto-sync setting. Each toggle goes to a SettingsActionHandler
 * built from the view model, the settings state and a fixed code.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun AutoSyncSwitch(viewModel: SettingsViewModel, appSettingsState: State<AppSettings>) {
    val autoSyncEnabled = appSettingsState.value.autoSyncEnabled
    // A new handler instance is created on every recomposition.
    skinSwitch(
        checked = autoSyncEnabled,
        onCheckedChange = SettingsActionHandler(viewModel, appSettingsState, 2),
    )
}
