/*
 * Draws the home loader switch on the settings screen. Reading settingsState.value yields the
 * current AppSettings. A (Boolean) -> Unit bound to viewModel.setHomeLoaderEnabled is remembered with
 * the view model as its key, and both go to skinSwitch.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“首页加载”开关的 Composable lambda。 */
internal class HomeLoaderSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetHomeLoaderEnabled: (Boolean) -> Unit = remember(viewModel) { viewModel::setHomeLoaderEnabled }
        skinSwitch(checked = settings.homeLoaderEnabled, onCheckedChange = onSetHomeLoaderEnabled)
    }
}
