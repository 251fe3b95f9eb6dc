/*
 * Wraps the widget next-class toggle as a composable function object: skinSwitch shows
 * widgetNextClassEnabled from settingsState and passes each change to setWidgetNextClassEnabled on
 * the view model.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

// 小组件“下节课”开关
internal class WidgetNextClassSwitchContent(
    private val settingsState: State<AppSettings>,
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        skinSwitch(checked = settingsState.value.widgetNextClassEnabled, onCheckedChange = viewModel::setWidgetNextClassEnabled)
    }
}
