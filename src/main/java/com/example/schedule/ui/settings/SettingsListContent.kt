/*
 * Renders the settings screen as one list of rows built from the current AppSettings snapshot,
 * packaged as a composable function object. Each row does one of two things. It either opens a
 * dialog by setting one of the caller-owned MutableState flags to true, or it hosts a toggle
 * composable that reads settingsState and writes through viewModel. Some rows appear only while a
 * parent setting is on: efficiency mode, the loader card and the next-class notification. Toggling
 * those settings recomposes the list and adds or removes the child rows. The notification
 * permission launcher is registered here, and its result goes straight to the view model.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.home.QuoteStyle
import com.example.schedule.ui.home.style.HomeStyle
import com.example.schedule.widget.NextClassNotifyMode

/**
 * 设置列表内容
 */
internal class SettingsListContent(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val settingsState: State<com.example.schedule.data.settings.AppSettings>,
    private val homeStyleDialogOpen: MutableState<Boolean>,
    private val weatherCityDialogOpen: MutableState<Boolean>,
    private val clockSkinDialogOpen: MutableState<Boolean>,
    private val funnySourceDialogOpen: MutableState<Boolean>,
    private val quoteStyleDialogOpen: MutableState<Boolean>,
    private val loaderAnimDialogOpen: MutableState<Boolean>,
    private val nextClassNotifyDialogOpen: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every row reads settingsState.value during composition, so any settings change
        // recomposes the whole list.
        val hi = settingsState.value.homeStyle
        // The stored homeStyle is an index into HomeStyle.entries. A negative or out-of-range value
        // shows CLASSIC instead of throwing.
        val homeStyle = HomeStyle.entries.getOrElse(hi) { HomeStyle.CLASSIC }
        SettingsRow(title = "首页样式", subtitle = "当前：${homeStyle.label}（整页换装，含背景与卡片体系；简约模式下固定经典）",
            onClick = { homeStyleDialogOpen.value = true })
        SettingsRow(title = "天气卡", subtitle = "圆钟下方显示实时天气（open-meteo，关闭后不再请求）",
            trailing = { WeatherSwitch(settingsState, viewModel) })
        SettingsRow(title = "天气城市", subtitle = "当前：${settingsState.value.weatherCityName}（切换后今日页即时刷新）",
            onClick = { weatherCityDialogOpen.value = true })
        SettingsRow(title = "添加课程加号", subtitle = "今日页右下角悬浮 + 快捷新增课程（默认关闭）",
            trailing = { HomePlusSwitchContent(settingsState, viewModel)() })
        SettingsRow(title = "倒计时卡", subtitle = "设置考试/事件倒计时，最后一天秒级刷新",
            trailing = { CountdownSwitchContent(settingsState, viewModel)() })
        SettingsRow(title = "圆钟", subtitle = "今日页顶部磨砂圆形时钟（关后今日页更精简；简约模式下始终显示）",
            trailing = { ClockSwitchContent(settingsState, viewModel)() })
        val skin = settingsState.value.clockSkin
        // Only indices 1 to 5 have their own names; 0 and any other value, for example 9, show the
        // auto-follow label.
        val skinName = when (skin) { 1 -> "极简奶油白"; 2 -> "琉璃渐变"; 3 -> "环形进度"; 4 -> "点阵极简"; 5 -> "月相时钟"; else -> "自动跟随主题" }
        SettingsRow(title = "时钟皮肤", subtitle = "当前：$skinName（今日页圆钟样式，独立于主题）",
            onClick = { clockSkinDialogOpen.value = true })
        // A null onClick leaves this row purely informational, with no action on this screen.
        SettingsRow(title = "卡片排序", subtitle = "在今日页长按任意卡片上下拖动即可换位，松手自动保存（下节课与课程列表固定在最后）", onClick = null)
        SettingsRow(title = "简约模式", subtitle = "极速流畅：免启动动画、去交互动效、纯白主题、导航只留今日/课表/成绩/设置、今日页只留时钟与课表",
            trailing = { SimpleModeSwitchContent(settingsState, viewModel)() })
        SettingsRow(title = "关闭开机动画", subtitle = "提示：默认开启（即默认不播开机动画）；关掉后冷启动恢复播放启动加载动画",
            trailing = { LaunchAnimSwitchContent(settingsState, viewModel)() })
        SettingsRow(title = "效率模式", subtitle = "性能优先：按需关闭装饰性动效与启动等待。开启后可在下方自选要启用的优化项（壁纸、圆钟、导航栏不受影响）",
            trailing = { EfficiencyModeSwitch(settingsState, viewModel) })
        // The five sub-options show only while efficiencyMode is true. Hiding them does not write
        // their stored values here.
        if (settingsState.value.efficiencyMode) {
            SettingsRow(title = "└ 跳过启动动画等待",
                subtitle = "提示：冷启动省去 3.5 秒动画展示，数据就绪立即进入主界面",
                trailing = { EfficiencySkipSplashSwitch(settingsState, viewModel) })
            SettingsRow(title = "└ 关闭错峰入场",
                subtitle = "提示：列表卡片不再逐个延迟弹入，内容即刻呈现（今日页/单词页/设置页等）",
                trailing = { EfficiencyNoEntranceAnimsSwitch(settingsState, viewModel) })
            SettingsRow(title = "└ 关闭按压缩放",
                subtitle = "提示：点击按钮/卡片不再缩放回弹，减少重组开销，点按更干脆",
                trailing = { EfficiencyNoPressScaleSwitch(settingsState, viewModel) })
            SettingsRow(title = "└ 静态化呼吸动效",
                subtitle = "提示：「进行中」呼吸红点与空状态呼吸改为静态显示，省电省帧",
                trailing = { EfficiencyNoBreathingAnimsSwitch(settingsState, viewModel) })
            SettingsRow(title = "└ 快速页面转场",
                subtitle = "提示：页面切换改用 90ms 极速淡入淡出，左右滑切页更跟手",
                trailing = { EfficiencyFastTransitionsSwitch(settingsState, viewModel) })
        }
        SettingsRow(title = "每日一句卡", subtitle = "每天一句，来源可在下方选择（关闭后不再请求）",
            trailing = { HitokotoSwitch(settingsState, viewModel) })
        // The stored integer is mapped to a FunnySource through fromIndex, and its icon and label
        // are shown together.
        val fsrc = FunnySource.fromIndex(settingsState.value.funnyQuoteSource)
        SettingsRow(title = "句子来源", subtitle = "当前：${fsrc.symbol} ${fsrc.label}",
            onClick = { funnySourceDialogOpen.value = true })
        SettingsRow(
            title = "\uD83D\uDD8C\uFE0F 语录样式",
            subtitle = "当前：${QuoteStyle.fromIndex(settingsState.value.quoteStyle).label}",
            onClick = { quoteStyleDialogOpen.value = true }
        )
        SettingsRow(title = "趣味动画卡", subtitle = "天气与圆钟之间显示加载动画（点击卡片可换样式）",
            trailing = { HomeLoaderSwitchContent(settingsState, viewModel)() })
        // The animation style row follows the loader card switch and disappears when the card is
        // off.
        if (settingsState.value.homeLoaderEnabled) {
            val aidx = settingsState.value.homeLoaderAnim
            SettingsRow(title = "动画样式", subtitle = "当前：${LoaderAnim.fromIndex(aidx).label}",
                onClick = { loaderAnimDialogOpen.value = true })
        }
        // The launcher is registered on every composition, outside any condition, so it stays
        // attached to this composable. The granted result is written directly, which means a
        // denied permission passes false and turns the notification setting off.
        val notifyPermLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            viewModel.setNextClassNotifyEnabled(granted)
        }
        // The launcher and context are handed to NotifyPermissionContent, which decides when to
        // request permission.
        SettingsRow(
            title = "\uD83D\uDD14 下节课通知",
            subtitle = "通知栏常驻显示最近一节课，静默不打扰",
            trailing = { NextClassNotifySwitchContent(viewModel, context, notifyPermLauncher, settingsState)() }
        )
        // 通知内容选择（开启时才显示）
        if (settingsState.value.nextClassNotifyEnabled) {
            // The stored mode index is resolved through NextClassNotifyMode.fromIndex and only its
            // label is shown.
            val modeIdx = settingsState.value.nextClassNotifyMode
            SettingsRow(
                title = "通知内容",
                subtitle = "当前：${NextClassNotifyMode.fromIndex(modeIdx).label}",
                onClick = { nextClassNotifyDialogOpen.value = true }
            )
        }
    }
}
