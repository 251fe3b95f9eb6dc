/*
 * Draws the next-class reminder switch on the settings screen, showing
 * settings.nextClassNotifyEnabled. On toggle it calls ClockTextRestarter mode 2 built from
 * viewModel, context and launcher and remembered with them. Unlike the switches that bind a view
 * model method directly, this callback captures three values, so all three are its keys.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/** 设置页“下节课提醒”开关的 Composable lambda。 */
internal class NextClassNotifySwitchContent(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val settingsState: State<AppSettings>,
) {
    @Composable
    operator fun invoke() {
        val settings = settingsState.value
        val onSetNextClassNotifyEnabled: (Boolean) -> Unit = remember(viewModel, context, launcher) {
            val toggle = ClockTextRestarter(2, viewModel, launcher, context)
            val handler: (Boolean) -> Unit = { on -> toggle(on) }
            handler
        }
        skinSwitch(checked = settings.nextClassNotifyEnabled, onCheckedChange = onSetNextClassNotifyEnabled)
    }
}
