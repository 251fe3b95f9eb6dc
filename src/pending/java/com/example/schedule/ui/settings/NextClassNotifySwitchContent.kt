/*
 * Draws the next-class reminder switch on the settings screen, showing
 * settings.nextClassNotifyEnabled. On toggle it calls a SettingsDispatchLambda built from
 * viewModel, context and launcher and kept in the composer's remembered slot. Unlike the switches
 * that bind a view model method directly, this callback captures three values, so all three feed
 * the rebuild check.
 */
package com.example.schedule.ui.settings

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“下节课提醒”开关的 Composable lambda。 */
internal class NextClassNotifySwitchContent(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val settingsState: State<AppSettings>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            val settings = settingsState.value
            composer.L(-616577742)
            // 三个依赖都要检查，不短路
            val onSetNextClassNotifyEnabled = composer.y(viewModel) or composer.y(context) or composer.y(launcher)
            var rememberedValue = composer.rememberedValue()
            // The lambda is rebuilt when any of the three y results is true or nothing is stored
            // yet; a reused lambda keeps the viewModel, context and launcher it was built with.
            if (onSetNextClassNotifyEnabled || rememberedValue == Composer.Empty) {
                rememberedValue = SettingsDispatchLambda(viewModel, context, launcher, 2)
                composer.updateRememberedValue(rememberedValue)
            }
            val onSetNextClassNotifyEnabled2 = rememberedValue as (Boolean) -> Unit
            composer.F()
            skinSwitch(
                checked = settings.nextClassNotifyEnabled,
                onCheckedChange = onSetNextClassNotifyEnabled2,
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
