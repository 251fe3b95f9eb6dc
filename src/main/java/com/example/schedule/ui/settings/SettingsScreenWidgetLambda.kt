/*
 * Builds the widget section of the settings screen. It shows three rows: a preview row, a
 * font-size row and an exact-refresh row. The font-size row's subtitle names the preset band that
 * the stored scale falls in. The exact-refresh row's text and click action depend on whether exact
 * alarms can be scheduled.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.widget.WidgetRefreshScheduler

@Composable
internal fun SettingsScreenWidgetLambda(
    viewModel: SettingsViewModel,
    settingsState: State<AppSettings>,
    stateHolder: MutableState<Boolean>
) {
    SettingsRow(
        title = "最近一节课",
        subtitle = "桌面小部件显示最近一节课的时间地点（长按桌面-小部件-课表 添加）",
        trailing = { WidgetNextClassSwitchContent(settingsState, viewModel)() },
    )
    // The bands are checked in order by their upper bounds, so a scale of 1.1 fails 0.9 and 1.05,
    // passes 1.2, and shows the 1.15× label; anything above 1.4 shows 1.5×.
    SettingsRow(
        title = "小组件字号",
        subtitle = "当前：" + when {
            (settingsState.value.widgetFontScale <= 0.9f) -> "紧凑 0.85×"
            (settingsState.value.widgetFontScale <= 1.05f) -> "标准 1.0×"
            (settingsState.value.widgetFontScale <= 1.2f) -> "大 1.15×"
            (settingsState.value.widgetFontScale <= 1.4f) -> "特大 1.3×"
            else -> "超大 1.5×"
        } + " —— 换机后字变小或排版变密，调这里",
        onClick = remember { SetFlagLambda(2, stateHolder) },
    )
    val context = LocalContext.current
    // This is checked during composition, and when it is false the row shows the permission prompt
    // instead of a next-refresh time.
    val alarmsOk = WidgetRefreshScheduler.canScheduleExactAlarms(context)
    val exactLabel = if (alarmsOk) {
        val now = java.time.LocalDateTime.now()
        val next = WidgetRefreshScheduler.nextRefreshTime(now)
        // Any next refresh on a date other than today is labelled as tomorrow, so now 22:30 with
        // next 08:00 shows 明天 08:00.
        val day = if (next.toLocalDate() == now.toLocalDate()) "今天" else "明天"
        "已生效：每个上下课时刻准点重算徽标 · 下次 " +
                String.format(day + " %02d:%02d", next.hour, next.minute)
    } else "未授权：小组件会滞后（下课仍显示进行中），点这里允许「闹钟和提醒」"
    // The action is rebuilt whenever alarmsOk or context changes, so it always carries the
    // permission state this row displays.
    SettingsRow(
        title = "准时刷新",
        subtitle = exactLabel,
        onClick = remember(alarmsOk, context) { ExactAlarmRequest(alarmsOk, context) },
    )
}
