/*
 * Draws the clock switch on the settings screen, reading clockEnabled from the current AppSettings
 * and wiring toggles to viewModel.setClockEnabled via a callback held in the composer's remembered
 * slot.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“时钟”开关的 Composable lambda。 */
internal class ClockSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616740164)
            val onSetClockEnabled = composer.y(viewModel)
            var rememberedValue = composer.rememberedValue()
            // The bound reference captures the viewModel in use when it is built; a cached one
            // keeps calling that instance until this branch runs again.
            if (onSetClockEnabled || rememberedValue == Composer.Empty) {
                // 期望类型为 (Boolean) -> Unit，返回的 Job 被适配为 Unit
                val reference: (Boolean) -> Unit = viewModel::setClockEnabled
                rememberedValue = reference
                composer.updateRememberedValue(rememberedValue)
            }
            val onSetClockEnabled2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            // checked comes from the settings snapshot rather than from any local flag here, so
            // the shown value follows settingsState.
            skinSwitch(
                checked = settings.clockEnabled,
                onCheckedChange = onSetClockEnabled2,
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
