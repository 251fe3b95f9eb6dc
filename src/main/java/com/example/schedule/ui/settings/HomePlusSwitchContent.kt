/*
 * Draws the home Plus switch on the settings screen, showing settings.homePlusEnabled and routing
 * toggles to viewModel.setHomePlusEnabled through a reference remembered with
 * the view model as its key.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“首页 Plus”开关的 Composable lambda。 */
internal class HomePlusSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetHomePlusEnabled: (Boolean) -> Unit = remember(viewModel) { viewModel::setHomePlusEnabled }
        skinSwitch(checked = settings.homePlusEnabled, onCheckedChange = onSetHomePlusEnabled)
    }
}
