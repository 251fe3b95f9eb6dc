/*
 * Shows a switch that mirrors the semester-progress setting and passes each toggle straight to the
 * view model's setter.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun SemesterProgressSwitch(appSettingsState: State<AppSettings>, viewModel: SettingsViewModel) {
    // Reading the state's value here makes the switch recompose whenever the settings change.
    val semesterProgressEnabled = appSettingsState.value.semesterProgressEnabled
    skinSwitch(
        checked = semesterProgressEnabled,
        onCheckedChange = viewModel::setSemesterProgressEnabled,
    )
}
