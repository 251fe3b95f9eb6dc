/*
 * Draws the home Plus switch on the settings screen, showing settings.homePlusEnabled and routing
 * toggles to viewModel.setHomePlusEnabled through a reference cached in the composer's remembered
 * slot.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“首页 Plus”开关的 Composable lambda。 */
internal class HomePlusSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            // Reading State.value during composition subscribes this body to settingsState, so a
            // new AppSettings recomposes the switch with the updated checked value.
            val settings = settingsState.value
            composer.L(-616752897)
            val onSetHomePlusEnabled = composer.y(viewModel)
            var rememberedValue = composer.rememberedValue()
            if (onSetHomePlusEnabled || rememberedValue == Composer.Empty) {
                // 期望类型为 (Boolean) -> Unit，返回的 Job 被适配为 Unit
                val reference: (Boolean) -> Unit = viewModel::setHomePlusEnabled
                rememberedValue = reference
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast holds as long as the slot contains the function stored above; when the
            // branch was skipped, that function was stored by an earlier pass.
            val onSetHomePlusEnabled2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.homePlusEnabled,
                onCheckedChange = onSetHomePlusEnabled2,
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
