/*
 * Renders the appearance group of the settings screen as a column of rows. Each row reads its
 * current value from settingsState, then does one of two things: it opens a selection panel by
 * setting a caller-owned MutableState flag to true, or it hosts inline content that writes through
 * viewModel. The custom icon and the schedule background use image pickers registered with
 * rememberLauncherForActivityResult. The background image is copied on the IO dispatcher, and its
 * path is then saved through the view model. The clear-background, mask-strength and mono
 * fine-tuning rows appear only when the current settings call for them.
 */
package com.example.schedule.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.navigation.describe
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.util.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置页外观分组的各行（风格、壁纸、图标、背景、皮肤、字体、动画等）。
 * 各 MutableState<Boolean> 置 true 即打开对应的选择面板。
 */
@Composable
fun SettingsScreenBody(
    homeStyle: SettingsHomeStyle,
    viewModel: SettingsViewModel,
    styleSheetState: MutableState<Boolean>,
    settingsState: State<AppSettings>,
    darkModeState: MutableState<Boolean>,
    skinState: MutableState<Boolean>,
    monoSkinState: MutableState<ScheduleSkin>,
    monoPaletteState: MutableState<Boolean>,
    switchSkinState: MutableState<Boolean>,
    fontState: MutableState<Boolean>,
    noticeState: MutableState<Boolean>,
    loaderState: MutableState<Boolean>,
    transitionState: MutableState<Boolean>
) {
    // ── 设置风格（点按切换）──
    SettingsRow(
        title = "设置风格",
        subtitle = "当前：${homeStyle.label} · 点按切换（原风格全部保留）",
        trailing = null,
        onClick = { styleSheetState.value = true }
    )

    // 动态壁纸（液态光球、色随皮肤）
    SettingsRow(
        title = "动态壁纸",
        subtitle = "液态光球缓慢流动、低饱和色彩渗透（静态壁纸之上，色随皮肤）",
        onClick = null
    ) {
        // The inline content takes the same state and view model, so its changes show up here
        // through settingsState on the next recomposition.
        SettingsScreenWallpaperRow(settingsState, viewModel)
    }

    StyledSettingsItem(title = "应用图标", subtitle = "点击切换桌面启动图标，立即生效") { IconPickerRow() }

    // 自定义图标：相册图片生成桌面图标（以快捷方式添加，原图标保留）
    val ctx = LocalContext.current
    // GetContent gives a null uri when the user backs out of the picker, so a cancelled pick does
    // nothing.
    val pickIconLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) ShortcutPaletteDrawAction(0, ctx)(uri)
    }
    SettingsRow(
        title = "自定义图标",
        subtitle = "用相册图片生成桌面图标（以快捷方式添加，原图标保留）",
        onClick = { pickIconLauncher.launch("image/*") }
    )

    // 课表背景图：从相册选一张图铺在课表页背后；已设置时可清除、可调遮罩浓度。
    val ctx15 = LocalContext.current
    // The scope is tied to this composition, so a copy still running when the screen leaves
    // composition is cancelled.
    val scope15 = rememberCoroutineScope()
    val pickBgLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope15.launch {
            // The copy runs on the IO dispatcher so file work stays off the main thread.
            val p = withContext(Dispatchers.IO) {
                // Any exception becomes null, so a failed copy leaves the saved background
                // unchanged instead of crashing.
                try {
                    ImageCompressor.compress(ctx15, uri, maxDim = 1600, quality = 85).getOrNull()?.absolutePath
                } catch (_: Exception) { null }
            }
            // The path is saved only after the copy succeeds, so settings never point at a file
            // that failed to copy.
            if (p != null) viewModel.setWeekBackground(p)
        }
    }
    // A blank path counts as no background, so both "" and "  " give false and hide the clear and
    // mask rows below.
    val hasBg15 = settingsState.value.weekBgPath.isNotBlank()
    SettingsRow(
        title = "课表背景图",
        subtitle = if (hasBg15) "已设置，课程格与玻璃卡会透出背景（下方可调遮罩/清除）"
                    else "从相册选一张图铺在课表页背后（周网格/时间轴/学期总览都生效）",
        onClick = { pickBgLauncher.launch("image/*") }
    )
    // These rows read the flag computed before this pass. Clearing the background drops them on
    // the next recomposition.
    if (hasBg15) {
        SettingsRow(
            title = "清除背景图",
            subtitle = "恢复默认皮肤渐变背景",
            onClick = { viewModel.setWeekBackground("") }
        )
        StyledSettingsItem(
            title = "背景遮罩浓度",
            subtitle = "拖动调节背景压暗程度：越大越暗，课表文字越清晰"
        ) { SettingsScreenWeekDimSlider(settingsState, viewModel) }
    }

    SettingsRow(
        title = "深色模式",
        subtitle = "当前：${settingsState.value.darkMode.label}",
        onClick = { darkModeState.value = true }
    )

    // ── 自定义语录 ──
    SettingsRow(
        title = "自定义语录",
        subtitle = "今日页时钟上方显示你的专属语录（点击语录可编辑文字与字体）",
        onClick = null
    ) { SettingsScreenQuoteRow(settingsState, viewModel) }

    // ── 主题皮肤；自定义皮肤时附带显示所选配色 ──
    val curSkin = ScheduleSkin.fromId(settingsState.value.scheduleSkin)
    // The palette is read on every pass, but the subtitle only uses it when the skin is CUSTOM.
    val curMono = PaletteKind.fromIndex(settingsState.value.customPaletteKind)
    SettingsRow(
        title = "主题皮肤",
        subtitle = "当前：${curSkin.displayName}" +
            if (curSkin == ScheduleSkin.CUSTOM) " · ${curMono.title}" else "",
        onClick = { skinState.value = true }
    )
    // 单色深浅微调入口（仅选中单色皮肤/自定义单色时出现）
    if (curSkin == ScheduleSkin.MONO || curSkin == ScheduleSkin.CUSTOM && curMono == PaletteKind.MONO) {
        // Because && binds before ||, this row shows for MONO, or for CUSTOM with the MONO
        // palette. CUSTOM with any other palette hides it.
        SettingsRow(
            title = "单色深浅 · 微调",
            subtitle = "色相 / 纸底明度 / 层次跨度 / 纸底色温 / 夜读 —— 颜色关系由明度阶梯保证，调不坏",
            onClick = {
                monoSkinState.value = curSkin
                monoPaletteState.value = true
            }
        )
    }

    // ── 开关皮肤（全 App 开关统一换装）──
    SettingsRow(
        title = "开关皮肤",
        subtitle = "当前：${SwitchSkin.fromId(settingsState.value.switchSkin).label}（全 App 开关统一换装）",
        onClick = { switchSkinState.value = true }
    )

    // ── 字体风格 ──
    SettingsRow(
        title = "字体风格",
        subtitle = "当前：${FontTheme.fromId(settingsState.value.fontTheme).label}",
        onClick = { fontState.value = true }
    )

    // ── 公告样式 ──
    SettingsRow(
        title = "公告样式",
        subtitle = "当前：${NoticeStyle.fromIndex(settingsState.value.noticeStyle).title}",
        onClick = { noticeState.value = true }
    )

    // ── 纯净模式（去掉界面里的表情符号与描述文案，只留标题）──
    SettingsRow(
        title = "纯净模式",
        subtitle = "去掉界面里的表情符号与描述文案，只留标题，风格更干练",
        onClick = null
    ) { SettingsScreenQuirkFreeRow(settingsState, viewModel) }

    // ── 动态取色（跟随壁纸，Android 12+）──
    SettingsRow(
        title = "动态取色",
        subtitle = "Android 12+ 跟随壁纸取色（默认关闭）",
        onClick = null
    ) { SettingsScreenDynamicColorRow(settingsState, viewModel) }

    // ── 启动加载动画 ──
    SettingsRow(
        title = "启动加载动画",
        subtitle = "当前：${LoaderAnim.fromIndex(settingsState.value.loaderAnim).label}（冷启动时显示）",
        onClick = { loaderState.value = true }
    )

    // ── 页面切换动画 ──
    SettingsRow(
        title = "页面切换动画",
        subtitle = "当前：${NavTransStyle.fromIndex(settingsState.value.navTransitionStyle).describe()}",
        onClick = { transitionState.value = true }
    )
}
