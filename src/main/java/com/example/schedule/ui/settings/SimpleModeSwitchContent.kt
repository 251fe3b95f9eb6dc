/*
 * Draws the simple mode switch on the settings screen. The checked value is settings.simpleMode,
 * and toggles go to viewModel.setSimpleMode through a reference remembered
 * with the view model as its key.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“简洁模式”开关的 Composable lambda。 */
internal class SimpleModeSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetSimpleMode: (Boolean) -> Unit = remember(viewModel) { viewModel::setSimpleMode }
        skinSwitch(checked = settings.simpleMode, onCheckedChange = onSetSimpleMode)
    }
}
