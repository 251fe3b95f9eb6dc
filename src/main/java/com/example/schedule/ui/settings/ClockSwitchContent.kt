/*
 * Draws the clock switch on the settings screen, reading clockEnabled from the current AppSettings
 * and wiring toggles to viewModel.setClockEnabled via a callback remembered with the view
 * model as its key.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“时钟”开关的 Composable lambda。 */
internal class ClockSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetClockEnabled: (Boolean) -> Unit = remember(viewModel) { viewModel::setClockEnabled }
        skinSwitch(checked = settings.clockEnabled, onCheckedChange = onSetClockEnabled)
    }
}
