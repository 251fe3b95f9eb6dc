/*
 * Binds a switch to the stored dynamic-wallpaper flag; toggling calls the view model, and the
 * switch only moves once the updated settings flow back through settingsState.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun SettingsScreenWallpaperRow(
    settingsState: State<AppSettings>,
    viewModel: SettingsViewModel
) {
    skinSwitch(
        checked = settingsState.value.dynamicWallpaperEnabled,
        onCheckedChange = { value -> viewModel.setDynamicWallpaperEnabled(value) }
    )
}
