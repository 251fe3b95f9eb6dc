/*
 * Draws the countdown switch on the settings screen. Each pass reads AppSettings, remembers a
 * callback bound to viewModel.setCountdownEnabled, and hands the checked state and the
 * callback to skinSwitch.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“倒计时”开关的 Composable lambda。 */
internal class CountdownSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetCountdownEnabled: (Boolean) -> Unit = remember(viewModel) { viewModel::setCountdownEnabled }
        skinSwitch(checked = settings.countdownEnabled, onCheckedChange = onSetCountdownEnabled)
    }
}
