/*
 * Draws the home loader switch on the settings screen. Reading settingsState.value yields the
 * current AppSettings. A (Boolean) -> Unit bound to viewModel.setHomeLoaderEnabled is kept in the
 * composer's remembered slot, and both go to skinSwitch.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“首页加载”开关的 Composable lambda。 */
internal class HomeLoaderSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 6 masks to 0b10, so the body runs only when composer.skipping is
        // false; changed = 1 masks to 0b01 and always runs it.
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616621279)
            val onSetHomeLoaderEnabled = composer.y(viewModel)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a first composition, so the reference is built and stored once
            // and then reused.
            if (onSetHomeLoaderEnabled || rememberedValue == Composer.Empty) {
                // 期望类型为 (Boolean) -> Unit，返回的 Job 被适配为 Unit
                val reference: (Boolean) -> Unit = viewModel::setHomeLoaderEnabled
                rememberedValue = reference
                composer.updateRememberedValue(rememberedValue)
            }
            val onSetHomeLoaderEnabled2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.homeLoaderEnabled,
                onCheckedChange = onSetHomeLoaderEnabled2,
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
