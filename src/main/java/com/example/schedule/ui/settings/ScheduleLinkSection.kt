/*
 * Lays out the rows for sharing the schedule as a link: a switch for the feature, then rows that
 * appear only when a link exists or when the feature is on. The link is rebuilt from the current
 * settings on every recomposition. Whether it is blank decides if the link, QR and revoke rows
 * appear. The QR, new-link and revoke rows only set the MutableState flags passed in by the
 * caller, which owns whatever those flags drive. The sync row's subtitle follows syncingState.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.skinSwitch
import com.example.schedule.ui.theme.LocalQuirkFree
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun ScheduleLinkSection(
    viewModel: SettingsViewModel,
    context: Context,
    syncingState: State<Boolean>,
    appSettingsState: State<AppSettings>,
    qrDialogState: MutableState<Boolean>,
    newLinkState: MutableState<Boolean>,
    revokeState: MutableState<Boolean>,
) {
    val settings = appSettingsState.value
    val link = viewModel.buildScheduleLink(settings)
    // 开关
    SettingsRow(
        title = "在微信里看我的课表",
        subtitle = "生成一个链接/二维码，微信里打开即看今天与本周课程；周次、进行中由页面按当前时间实时计算",
        trailing = {
            val scheduleLinkEnabled = appSettingsState.value.scheduleLinkEnabled
            skinSwitch(
                checked = scheduleLinkEnabled,
                onCheckedChange = NotificationToggleHandler(viewModel, context, 0),
            )
        },
    )
    // Tapping this row hands the current link to the handler, and the full link is shown as the
    // subtitle.
    if (link.isNotBlank()) {
        SettingsRow(
            title = "我的课表链接",
            subtitle = link,
            onClick = SettingsActionHandler2(context, 4, link),
        )
        // 二维码
        SettingsRow(
            title = "课表二维码",
            subtitle = "截图发到微信群里，扫码直接看",
            onClick = BooleanFlagSetter(21, qrDialogState),
        )
    }
    // These rows depend on the enabled flag rather than on the link, so they can show while the
    // link is blank, and they can be hidden while the link rows stay.
    if (settings.scheduleLinkEnabled) {
        // 立即更新
        SettingsRow(
            title = "立即更新",
            subtitle = when {
                // An ongoing sync takes priority over the last-sync time.
                syncingState.value -> "正在同步…"
                // The value is read as epoch milliseconds and formatted as month-day hour:minute.
                // A value of 0 or below falls through to the never-uploaded text.
                settings.scheduleLinkLastSync > 0 -> "上次同步：" + SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(
                    Date(settings.scheduleLinkLastSync),
                ) + "（课表变化也会自动同步）"

                else -> "尚未上传"
            },
            onClick = SettingsAction(context, syncingState, viewModel),
        )
        // 生成新链接
        SettingsRow(
            title = "生成新链接",
            subtitle = "旧链接立即失效（链接外泄时用）",
            onClick = BooleanFlagSetter(22, newLinkState),
        )
    }
    if (link.isNotBlank()) {
        SettingsRow(
            title = "撤销线上页面",
            subtitle = "删除服务器上的课表分享并关闭本功能",
            onClick = BooleanFlagSetter(23, revokeState),
        )
    }
    // The privacy note is hidden whenever LocalQuirkFree.current is true.
    if (!LocalQuirkFree.current) {
        Text(
            text = "🔒 仅分享课表内容（课程名/教室/教师/周次），不含学号等个人信息；关闭开关即下线。",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}
