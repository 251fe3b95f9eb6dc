/*
 * Draws the countdown switch on the settings screen. Each pass reads AppSettings, reuses or
 * rebuilds a callback bound to viewModel.setCountdownEnabled, and hands the checked state and the
 * callback to skinSwitch.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“倒计时”开关的 Composable lambda。 */
internal class CountdownSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 0b10 and
        // composer.skipping is true; skipToGroupEnd then passes over this group's content, leaving
        // the switch from the previous pass.
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616746336)
            val onSetCountdownEnabled = composer.y(viewModel)
            var rememberedValue = composer.rememberedValue()
            if (onSetCountdownEnabled || rememberedValue == Composer.Empty) {
                // 期望类型为 (Boolean) -> Unit，返回的 Job 被适配为 Unit
                val reference: (Boolean) -> Unit = viewModel::setCountdownEnabled
                // Storing the bound reference means later passes hand skinSwitch the same object
                // instead of a fresh reference each time.
                rememberedValue = reference
                composer.updateRememberedValue(rememberedValue)
            }
            val onSetCountdownEnabled2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.countdownEnabled,
                onCheckedChange = onSetCountdownEnabled2,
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
