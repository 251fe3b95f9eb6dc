/*
 * Lays out the about group of settings rows. Most rows only set a caller-owned Boolean state to
 * true, so the caller decides what to show in response. The version row counts quick taps through
 * AdminTapHandler with the last-tap time, tap count and admin-dialog states. The share row calls
 * shareAppHook, and the channel row appears only while AdminGate.isUnlocked() is true.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.util.AdminGate
import com.example.schedule.util.AppUpdater

@Composable
internal fun AboutSection(
    context: Context,
    settingsState: State<AppSettings>,
    updateCheckState: MutableState<Boolean>,
    channelState: MutableState<Boolean>,
    versionState: MutableState<Long>,
    aboutState: MutableState<Int>,
    releaseState: MutableState<Boolean>,
    feedbackState: MutableState<Boolean>,
) {
    // If either remembered version code is above 365, the subtitle switches to the reminder text.
    // With both at 365 or below, for example both 0, the default text shows.
    val updateHasMemory =
        settingsState.value.updatePromptedVcode > 365 || settingsState.value.updateSkippedVcode > 365
    SettingsRow(
        title = "检查更新",
        subtitle = if (updateHasMemory) "发现过未安装的新版本，点这里查看详情" else "从 Gitee 检查并安装新版本",
        onClick = { updateCheckState.value = true },
    )
    // 更新通道仅在 AdminGate 解锁后显示
    if (AdminGate.isUnlocked()) {
        // Only the value 2 labels channel 2; any other value, including 0, falls back to the
        // channel 1 label.
        val labelChannel =
            if (settingsState.value.updateChannel == 2) "通道2（自建服务器）" else "通道1（Gitee）"
        SettingsRow(
            title = "更新通道",
            subtitle = "$labelChannel · 版本号与校验值始终以 Gitee 为准",
            onClick = { channelState.value = true },
        )
    }
    SettingsRow(
        title = "版本",
        subtitle = "8.5.3 · 薄雾蓝玻璃",
        onClick = { AdminTapHandler(context, versionState, aboutState, releaseState).invoke() },
    )
    SettingsRow(
        title = "学校",
        subtitle = "湖南工学院",
        onClick = null,
    )
    SettingsRow(
        title = "意见反馈",
        subtitle = "问题上报 / 功能建议，开发者会看每一条",
        onClick = { feedbackState.value = true },
    )
    SettingsRow("📤 分享给同学", "官网直链 + 一句话介绍，微信 / QQ 直接发", onClick = {
        shareAppHook(context)
    })
}

/** 系统分享：一句话介绍 + 发布页直链。 */
internal fun shareAppHook(context: Context) {
    val text = "推荐一个好用的湖南工学院课表 App：课表、提醒、成绩、通知一站搞定 👉 " +
        AppUpdater.giteeBaseUrl.substringBefore("/raw/")
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(send, "分享给同学").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
