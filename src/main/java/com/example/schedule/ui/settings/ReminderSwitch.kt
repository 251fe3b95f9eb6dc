/*
 * Shows a switch that mirrors the reminder setting. Each toggle goes to a SettingsActionHandler
 * that holds the view model, a fixed code and the NavController.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

@Composable
internal fun ReminderSwitch(
    viewModel: SettingsViewModel,
    navController: NavController,
    appSettingsState: State<AppSettings>,
) {
    // Reading the state's value here keeps the switch in step with later setting changes.
    val reminderEnabled = appSettingsState.value.reminderEnabled
    skinSwitch(
        checked = reminderEnabled,
        onCheckedChange = SettingsActionHandler(viewModel, 3, navController),
    )
}
