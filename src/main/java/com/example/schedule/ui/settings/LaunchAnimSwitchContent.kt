/*
 * Draws the launch animation switch on the settings screen; the switch is checked when
 * settings.launchAnimOff is true, so on means the animation is off. Its callback, a
 * SettingsPreferenceSetter for the launch_anim_off flag, is remembered with the view model as
 * its key.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“启动动画”开关的 Composable lambda。 */
internal class LaunchAnimSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetLaunchAnimDisabled: (Boolean) -> Unit = remember(viewModel) { SettingsPreferenceSetter(5, viewModel) }
        skinSwitch(checked = settings.launchAnimOff, onCheckedChange = onSetLaunchAnimDisabled)
    }
}
