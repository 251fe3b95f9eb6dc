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
  // ReminderAdvanceContent receives viewModel, navController and settingsState, so this row's
  // trailing control is built there.
  SettingsRow(
    label = "上课提醒",
    sublabel = "提前发送通知（课程名 + 地点）",
    trailingContent = { ReminderAdvanceContent(viewModel, navController, settingsState) },
  )

  // Reading reminderEnabled here makes the lead-time row appear or disappear on recomposition
  // whenever the flag changes.
  if (settingsState.value.reminderEnabled) {
    // The remembered click lambda keeps one instance across recompositions and only sets
    // showLeadTimeDialog.
    SettingsRow(
      label = "提前时间",
      sublabel = "当前提前 " + settingsState.value.reminderAheadMinutes + " 分钟",
      onClick = remember { { showLeadTimeDialog.value = true } },
    )
  }

  // Both switches below are controlled: checked always comes from settingsState.
  SettingsRow(
    label = "提醒震动",
    sublabel = "通知到达时震动",
    trailingContent = {
      skinSwitch(
        checked = settingsState.value.vibrationEnabled,
        onCheckedChange = viewModel::setVibration,
      )
    },
  )

  SettingsRow(
    label = "点击触感反馈",
    sublabel = "按钮 / 卡片 / 导航等有效点击时轻微震动",
    trailingContent = {
      skinSwitch(
        checked = settingsState.value.clickHapticEnabled,
        onCheckedChange = viewModel::setClickHapticEnabled,
      )
    },
  )
}
