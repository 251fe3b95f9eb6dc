/*
 * Renders the reminder part of the settings screen as stacked SettingsRow entries. Each row reads
 * its current value from the shared settingsState and sends changes through viewModel, so the rows
 * hold no state of their own.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch

/**
 * 提醒区：上课提醒、提前时间（仅在提醒开启时显示）、提醒震动与点击触感反馈。
 */
@Composable
internal fun ReminderSettingsSection(
  viewModel: SettingsViewModel,
  navController: NavController,
  settingsState: State<AppSettings>,
  showLeadTimeDialog: MutableState<Boolean>,
) {
  // ReminderSwitch receives viewModel, navController and settingsState, so this row's
  // trailing control is built there.
  SettingsRow(
    title = "上课提醒",
    subtitle = "提前发送通知（课程名 + 地点）",
    trailing = { ReminderSwitch(viewModel, navController, settingsState) },
  )

  // Reading reminderEnabled here makes the lead-time row appear or disappear on recomposition
  // whenever the flag changes.
  if (settingsState.value.reminderEnabled) {
    // The remembered click lambda keeps one instance across recompositions and only sets
    // showLeadTimeDialog.
    SettingsRow(
      title = "提前时间",
      subtitle = "当前提前 " + settingsState.value.reminderAheadMinutes + " 分钟",
      onClick = remember { { showLeadTimeDialog.value = true } },
    )
  }

  // Both switches below are controlled: checked always comes from settingsState.
  SettingsRow(
    title = "提醒震动",
    subtitle = "通知到达时震动",
    trailing = {
      skinSwitch(
        checked = settingsState.value.vibrationEnabled,
        onCheckedChange = viewModel::setVibration,
      )
    },
  )

  SettingsRow(
    title = "点击触感反馈",
    subtitle = "按钮 / 卡片 / 导航等有效点击时轻微震动",
    trailing = {
      skinSwitch(
        checked = settingsState.value.clickHapticEnabled,
        onCheckedChange = viewModel::setClickHapticEnabled,
      )
    },
  )
}
