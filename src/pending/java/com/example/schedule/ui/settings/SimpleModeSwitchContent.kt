/*
 * Draws the simple mode switch on the settings screen. The checked value is settings.simpleMode,
 * and toggles go to viewModel.setSimpleMode through a reference cached in the composer's
 * remembered slot. The reference is rebuilt on first composition or when y(viewModel) is true.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“简洁模式”开关的 Composable lambda。 */
internal class SimpleModeSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 2 masks to 0b10 and, with composer.skipping true, jumps to
        // skipToGroupEnd; changed = 0 masks to 0b00 and runs the body.
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616722790)
            val onSetSimpleMode = composer.y(viewModel)
            var rememberedValue = composer.rememberedValue()
            if (onSetSimpleMode || rememberedValue == Composer.Empty) {
                // 期望类型为 (Boolean) -> Unit，返回的 Job 被适配为 Unit
                val reference: (Boolean) -> Unit = viewModel::setSimpleMode
                rememberedValue = reference
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast relies on the slot holding the function stored above, whether it was
            // written in this pass or an earlier one.
            val onSetSimpleMode2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.simpleMode,
                onCheckedChange = onSetSimpleMode2,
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
