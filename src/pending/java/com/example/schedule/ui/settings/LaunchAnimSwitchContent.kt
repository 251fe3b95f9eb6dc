/*
 * Draws the launch animation switch on the settings screen; the switch is checked when
 * settings.launchAnimOff is true, so on means the animation is off. Its callback comes from
 * ArcadeComposeHelpers.rememberSettingsClose on first composition or when y(viewModel) is true.
 * Otherwise it is the value already in the remembered slot.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.arcade.ArcadeComposeHelpers
import com.example.schedule.ui.components.skinSwitch

/** 设置页“启动动画”开关的 Composable lambda。 */
internal class LaunchAnimSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616715464)
            val onSetLaunchAnimDisabled = composer.y(viewModel)
            val rememberedValue = composer.rememberedValue()
            // The result of either branch is cast to (Boolean) -> Unit, so rememberSettingsClose
            // must return a function of that shape.
            val onSetLaunchAnimDisabled2: (Boolean) -> Unit = (if (onSetLaunchAnimDisabled || rememberedValue == Composer.Empty) ArcadeComposeHelpers.rememberSettingsClose(viewModel, 5, composer) else rememberedValue) as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.launchAnimOff,
                onCheckedChange = onSetLaunchAnimDisabled2,
                modifier = null,
                composer = composer,
                changed = 0,
                mask = 0x00000004,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
