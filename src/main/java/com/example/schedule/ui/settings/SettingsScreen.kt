/*
 * The settings page (route "settings"). Its home follows the chosen settings-home style: WeChat
 * and rounded groups, capsules, or the profile card over the category list (default, glass,
 * paper). A category opens its page of rows: study (semester, timetable look, widget, import,
 * auto-sync, reminders), today (home cards, weather, quotes, efficiency and simple modes,
 * next-class notification), look (appearance, widget, bottom bar), data (the teaching-system
 * account) and about (updates, version, feedback, sponsor, share). Rows only raise flags; the
 * pickers and dialogs below answer them, and every choice goes through SettingsViewModel into
 * SettingsRepository, where the rest of the app reads it.
 */
package com.example.schedule.ui.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.campus.CampusViewModel
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.components.UpdateCheckDialog
import com.example.schedule.ui.components.WheelColumn
import com.example.schedule.ui.components.dateWheelSheet
import com.example.schedule.ui.components.skinSwitch
import com.example.schedule.ui.components.wheelSheet
import com.example.schedule.ui.home.QuoteStyle
import com.example.schedule.ui.home.style.HomeStyle
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import com.example.schedule.ui.theme.createSolidSkin
import com.example.schedule.util.AdminGate
import com.example.schedule.util.QrCodeUtil
import com.example.schedule.widget.NextClassNotifyMode
import com.example.schedule.widget.resolveSkin

/**
 * 设置页：主页（按设置风格）→ 分类页 → 各选择面板。
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = hiltViewModel(),
    campusViewModel: CampusViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settingsState = viewModel.settings.collectAsState()
    val s = settingsState.value
    val jwProfile by viewModel.jwProfile.collectAsState()
    val homeStyle = SettingsHomeStyle.fromIndex(s.settingsHomeStyle)

    // 设置风格写入共享的样式状态与页面底色；离开设置页时恢复默认
    val wechat = rememberWeChatPalette()
    val paper = currentPaperPalette()
    DisposableEffect(homeStyle, wechat, paper) {
        ClockTextRestarter(6, homeStyle, wechat, paper)(this) as DisposableEffectResult
    }
    DisposableEffect(Unit) { SettingsStyleRestore() }
    LaunchedEffect(Unit) {
        loadJwProfileOnStart(viewModel)
        ensureDefaultAvatarOnce(viewModel)
    }

    val category = rememberSaveable { mutableStateOf<String?>(null) }
    BackHandler(enabled = category.value != null) { category.value = null }

    // 各行打开的面板
    val nicknameOpen = rememberFlag()
    val donateOpen = rememberFlag()
    val semesterStartOpen = rememberFlag()
    val totalWeeksOpen = rememberFlag()
    val toolbarStyleOpen = rememberFlag()
    val scheduleStyleOpen = rememberFlag()
    val widgetDateOpen = rememberFlag()
    val widgetSkinOpen = rememberFlag()
    val syncTimingOpen = rememberFlag()
    val leadTimeOpen = rememberFlag()
    val homeStyleOpen = rememberFlag()
    val weatherCityOpen = rememberFlag()
    val clockSkinOpen = rememberFlag()
    val funnySourceOpen = rememberFlag()
    val quoteStyleOpen = rememberFlag()
    val homeLoaderAnimOpen = rememberFlag()
    val nextClassModeOpen = rememberFlag()
    val settingsStyleOpen = rememberFlag()
    val darkModeOpen = rememberFlag()
    val skinOpen = rememberFlag()
    val monoSkin = remember { mutableStateOf(ScheduleSkin.MONO) }
    val monoPaletteOpen = rememberFlag()
    val monoUseCustom = rememberFlag()
    val paletteKindOpen = rememberFlag()
    val lightPaletteOpen = rememberFlag()
    val darkPaletteOpen = rememberFlag()
    val solidPaletteOpen = rememberFlag()
    val customKind = remember { mutableStateOf<PaletteKind?>(null) }
    val switchSkinOpen = rememberFlag()
    val fontOpen = rememberFlag()
    val noticeOpen = rememberFlag()
    val loaderOpen = rememberFlag()
    val transitionOpen = rememberFlag()
    val widgetFontOpen = rememberFlag()
    val tabManagerOpen = rememberFlag()
    val navStyleOpen = rememberFlag()
    val tabOrderOpen = rememberFlag()
    val updateCheckOpen = rememberFlag()
    val channelOpen = rememberFlag()
    val lastTapTime = remember { mutableStateOf(0L) }
    val tapCount = remember { mutableStateOf(0) }
    val adminKeyOpen = rememberFlag()
    val feedbackOpen = rememberFlag()
    val feedbackSubmitting = rememberFlag()
    val feedbackResult = remember { mutableStateOf<String?>(null) }
    val linkBusy = viewModel.loading.collectAsState()
    val linkQrOpen = rememberFlag()
    val newLinkOpen = rememberFlag()
    val revokeLinkOpen = rememberFlag()

    val onLogin = { navController.navigate(Screen.Import.route) { launchSingleTop = true } }
    val onRetry = { viewModel.loadJwProfile(true) }
    val onLogout = remember(viewModel) { LogoutJwAction(viewModel) }
    val onAvatarPicked = remember(viewModel) { UserAvatarSetter(viewModel) }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        val key = category.value
        if (key == null) {
            when (homeStyle) {
                SettingsHomeStyle.WECHAT, SettingsHomeStyle.ROUNDED -> WeChatSettingsHome(
                    settings = s, jwProfile = jwProfile,
                    onEditNickname = { nicknameOpen.value = true },
                    onAvatarPicked = { it?.let(onAvatarPicked) },
                    onLogin = onLogin, onRetry = onRetry, onLogout = onLogout,
                    onOpenCategory = { category.value = categories[it].key },
                    onSponsor = { donateOpen.value = true },
                )
                SettingsHomeStyle.CAPSULE -> CapsuleSettingsHome(
                    settings = s, jwProfile = jwProfile,
                    onEditNickname = { nicknameOpen.value = true },
                    onAvatarPicked = onAvatarPicked,
                    onLogin = onLogin, onRetry = onRetry, onLogout = onLogout,
                    onOpenCategory = { category.value = it },
                    onSponsor = { donateOpen.value = true },
                )
                else -> {
                    ProfileCard(
                        s.userNickname, s.userAvatar, jwProfile,
                        onEditNickname = { nicknameOpen.value = true },
                        onAvatarPicked = onAvatarPicked,
                        onLogin = onLogin, onRetry = onRetry, onLogout = onLogout,
                    )
                    SettingsGroup("⚙️ 设置", 1, homeStyle) {
                        categories.forEach { c ->
                            Column(
                                Modifier.fillMaxWidth().clickable(onClick = SettingsActionHandler2(c, 3, category))
                                    .padding(horizontal = 16.dp, vertical = 14.dp),
                            ) { SettingsCategoryRow(c) }
                        }
                    }
                }
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BackChip(onClick = { category.value = null })
                Spacer(Modifier.width(12.dp))
                Text(categories.firstOrNull { it.key == key }?.title.orEmpty(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            when (key) {
                "study" -> {
                    SettingsGroup("📅 学期与课表", 0, homeStyle) {
                        SettingsSectionsContent(
                            context, navController, settingsState, semesterStartOpen, totalWeeksOpen,
                            toolbarStyleOpen, scheduleStyleOpen, widgetDateOpen, widgetSkinOpen, viewModel,
                            syncTimingOpen,
                        )()
                    }
                    SettingsGroup("⏰ 上课提醒", 1, homeStyle) {
                        ReminderSettingsSection(viewModel, navController, settingsState, leadTimeOpen)
                    }
                }
                "today" -> SettingsGroup("🏠 今日页", 0, homeStyle) {
                    SettingsListContent(
                        viewModel, context, settingsState, homeStyleOpen, weatherCityOpen, clockSkinOpen,
                        funnySourceOpen, quoteStyleOpen, homeLoaderAnimOpen, nextClassModeOpen,
                    )()
                }
                "look" -> {
                    SettingsGroup("🎨 外观与主题", 0, homeStyle) {
                        SettingsScreenBody(
                            homeStyle, viewModel, settingsStyleOpen, settingsState, darkModeOpen, skinOpen,
                            monoSkin, monoPaletteOpen, switchSkinOpen, fontOpen, noticeOpen, loaderOpen,
                            transitionOpen,
                        )
                    }
                    SettingsGroup("📱 桌面小组件", 1, homeStyle) {
                        SettingsScreenWidgetLambda(viewModel, settingsState, widgetFontOpen)
                    }
                    SettingsGroup("🧭 底部导航栏", 2, homeStyle) {
                        NavStyleSettingsContent(viewModel, settingsState, tabManagerOpen, navStyleOpen, tabOrderOpen)()
                    }
                }
                "data" -> {
                    SettingsGroup("☁️ 教务账号", 0, homeStyle) {
                        ProfileCard(
                            s.userNickname, s.userAvatar, jwProfile,
                            onEditNickname = { nicknameOpen.value = true },
                            onAvatarPicked = onAvatarPicked,
                            onLogin = onLogin, onRetry = onRetry, onLogout = onLogout,
                        )
                    }
                    SettingsGroup("🔗 课表链接", 1, homeStyle) {
                        ScheduleLinkSection(viewModel, context, linkBusy, settingsState, linkQrOpen, newLinkOpen, revokeLinkOpen)
                    }
                }
                else -> SettingsGroup("ℹ️ 关于", 0, homeStyle) {
                    AboutSection(
                        context, settingsState, updateCheckOpen, channelOpen, lastTapTime, tapCount,
                        adminKeyOpen, feedbackOpen,
                    )
                    SettingsRow(title = "赞助", subtitle = "微信扫码，金额随意", onClick = { donateOpen.value = true })
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }

    // ── 面板 ──
    if (nicknameOpen.value) {
        val text = remember { mutableStateOf(s.userNickname) }
        AlertDialog(
            onDismissRequest = { nicknameOpen.value = false },
            title = { Text("修改昵称") },
            text = { OutlinedTextField(value = text.value, onValueChange = LengthLimitedTextSetter(12, text), singleLine = true) },
            confirmButton = { SettingsActionButton(viewModel, text, nicknameOpen)() },
            dismissButton = { TextButton(onClick = { nicknameOpen.value = false }) { Text("取消") } },
        )
    }
    if (donateOpen.value) DonateDialog { donateOpen.value = false }
    if (semesterStartOpen.value) {
        dateWheelSheet(
            value = s.semesterStart, title = "学期开始日期",
            onDismiss = { semesterStartOpen.value = false },
            onConfirm = SettingsChangeHandler(viewModel, semesterStartOpen, 0),
        )
    }
    if (widgetDateOpen.value) {
        dateWheelSheet(
            title = "小组件日期",
            onDismiss = { widgetDateOpen.value = false },
            onConfirm = SettingsChangeHandler(viewModel, widgetDateOpen, 1),
        )
    }
    OptionSheet("总周数", (1..30).map { SettingsLabelFormatter(8)(it) as String }, s.totalWeeks - 1, totalWeeksOpen) {
        SettingsChangeHandler(viewModel, totalWeeksOpen, 2)(it + 1)
    }
    OptionSheet("课表导航栏风格", (0..13).map { SettingsLabelFormatter(19)(it) as String }, s.scheduleToolbarStyle, toolbarStyleOpen) {
        SettingsChangeHandler(viewModel, toolbarStyleOpen, 20)(it)
    }
    // 课表风格：点选即存下课程卡皮肤 id（SettingsPreferenceSetter 的其余模式），关闭才收起
    if (scheduleStyleOpen.value) {
        CourseCardStyleDialog(
            s.courseCardSkin, ScheduleSkin.fromId(s.scheduleSkin),
            onDismiss = { scheduleStyleOpen.value = false },
            onSelect = remember(viewModel) { SettingsPreferenceSetter(25, viewModel) },
        )
    }
    if (syncTimingOpen.value) {
        SyncIntervalWheelPicker(
            s.autoSyncIntervalHours, { syncTimingOpen.value = false }, SettingsChangeHandler(viewModel, syncTimingOpen, 4),
        )
    }
    OptionSheet("提前时间", (0 until 60).map { SettingsLabelFormatter(7)(intArrayOf(it)) as String }, s.reminderAheadMinutes - 1, leadTimeOpen) {
        ClockTextRestarter(5, viewModel, leadTimeOpen, navController)(it + 1)
    }
    OptionSheet("首页样式", HomeStyle.entries.map { it.label }, s.homeStyle, homeStyleOpen) {
        SettingsChangeHandler(viewModel, homeStyleOpen, 10)(it)
    }
    OptionSheet("天气城市", cities.indices.map { SettingsLabelFormatter(4)(intArrayOf(it)) as String },
        cities.indexOfFirst { it.first == s.weatherCityName }, weatherCityOpen) {
        IndexedSettingsCallback(0, SettingsChangeHandler(viewModel, weatherCityOpen, 15))(intArrayOf(it))
    }
    OptionSheet("时钟皮肤", listOf("自动跟随主题", "极简奶油白", "琉璃渐变", "环形进度", "点阵极简", "月相时钟"), s.clockSkin, clockSkinOpen) {
        SettingsChangeHandler(viewModel, clockSkinOpen, 9)(it)
    }
    EnumSheet("句子来源", FunnySource.entries, s.funnyQuoteSource, funnySourceOpen, 13, SettingsChangeHandler(viewModel, funnySourceOpen, 11))
    EnumSheet("语录样式", QuoteStyle.entries, s.quoteStyle, quoteStyleOpen, 14, SettingsChangeHandler(viewModel, quoteStyleOpen, 12))
    OptionSheet("动画样式", LoaderAnim.entries.map { it.label }, s.homeLoaderAnim, homeLoaderAnimOpen) {
        SettingsChangeHandler(viewModel, homeLoaderAnimOpen, 14)(LoaderAnim.entries[it])
    }
    EnumSheet("通知内容", NextClassNotifyMode.entries, s.nextClassNotifyMode, nextClassModeOpen, 12, SettingsChangeHandler(viewModel, nextClassModeOpen, 8))
    EnumSheet("设置风格", SettingsHomeStyle.entries, s.settingsHomeStyle, settingsStyleOpen, 16, SettingsChangeHandler(viewModel, settingsStyleOpen, 16))
    EnumSheet("深色模式", DarkMode.entries, s.darkMode.ordinal, darkModeOpen, 9, SettingsChangeHandler(viewModel, darkModeOpen, 3))
    EnumSheet("字体风格", FontTheme.entries, s.fontTheme, fontOpen, 10, SettingsChangeHandler(viewModel, fontOpen, 6))
    EnumSheet("公告样式", NoticeStyle.entries, s.noticeStyle, noticeOpen, 11, SettingsChangeHandler(viewModel, noticeOpen, 7))
    OptionSheet("启动加载动画", LoaderAnim.entries.map { it.label }, s.loaderAnim, loaderOpen) {
        SettingsChangeHandler(viewModel, loaderOpen, 13)(LoaderAnim.entries[it])
    }
    EnumSheet("页面切换动画", NavTransStyle.entries, s.navTransitionStyle, transitionOpen, 17, SettingsChangeHandler(viewModel, transitionOpen, 17))
    OptionSheet("开关皮肤", SwitchSkin.entries.map { it.label }, s.switchSkin, switchSkinOpen) {
        SettingsPreferenceSetter(24, viewModel)(SwitchSkin.entries[it])
        switchSkinOpen.value = false
    }
    OptionSheet("选中样式", (0..38).map { SettingsLabelFormatter(18)(it) as String }, s.navIndicatorStyle, navStyleOpen) {
        SettingsChangeHandler(viewModel, navStyleOpen, 18)(it)
    }
    OptionSheet("更新通道", listOf(1, 2).map { SettingsLabelFormatter(15)(it) as String }, s.updateChannel - 1, channelOpen) {
        SettingsChangeHandler(viewModel, channelOpen, 19)(it + 1)
    }
    if (skinOpen.value) {
        AlertDialog(
            onDismissRequest = { skinOpen.value = false },
            title = { Text("主题皮肤") },
            text = {
                Column(Modifier.heightIn(max = 460.dp)) {
                    SkinPickerLambda(
                        ScheduleSkin.fromId(s.scheduleSkin),
                        onCustomClick = { skinOpen.value = false; paletteKindOpen.value = true },
                        onSolidClick = { skinOpen.value = false; solidPaletteOpen.value = true },
                        onSkinClick = SettingsChangeHandler(viewModel, skinOpen, 5),
                        solidSpec = createSolidSkin(SolidHue.fromId(s.solidHue), SolidTone.fromId(s.solidTone)),
                    )()
                }
            },
            confirmButton = { TextButton(onClick = { skinOpen.value = false }) { Text("关闭") } },
        )
    }
    // 自定义皮肤：先选配色种类；单色走单色微调（保存后为自定义皮肤），时空及以后的种类走参数面板
    OptionSheet("自定义配色", PaletteKind.entries.map { it.title }, s.customPaletteKind, paletteKindOpen) {
        PaletteSelectionHandler(paletteKindOpen, lightPaletteOpen, darkPaletteOpen, monoPaletteOpen, monoUseCustom, customKind)(it)
    }
    // 浅色调色盘：保存即存下两色与两档系数，切到自定义皮肤
    if (lightPaletteOpen.value) {
        val apply = remember(viewModel) { CustomLightPaletteApplier(viewModel, lightPaletteOpen) }
        LightPaletteDialog(
            Color(s.customSkinColorA), Color(s.customSkinColorB), s.customLightBgWhiten, s.customLightAccentDepth,
            onDismiss = { lightPaletteOpen.value = false },
            onSave = apply,
        )
    }
    // 深色调色盘：保存即存下基调、色相与提白档位，切到自定义皮肤
    if (darkPaletteOpen.value) {
        val apply = remember(viewModel) { CustomPaletteApplier(viewModel, darkPaletteOpen) }
        DarkPaletteDialog(
            s.customDarkTone, s.customDarkHue, s.customDarkTextBoost,
            onDismiss = { darkPaletteOpen.value = false },
            onSave = { tone, hue, boost -> apply.invoke(tone, hue, boost) },
        )
    }
    // 纯色调色盘：保存即存下色相与浓度，切到纯色皮肤
    if (solidPaletteOpen.value) {
        SolidPaletteDialog(
            SolidHue.fromId(s.solidHue), SolidTone.fromId(s.solidTone),
            onDismiss = { solidPaletteOpen.value = false },
            onConfirm = { hue, tone ->
                viewModel.setSolidPalette(hue.ordinal, tone.ordinal)
                viewModel.setScheduleSkin(ScheduleSkin.SOLID.ordinal)
                solidPaletteOpen.value = false
            },
        )
    }
    customKind.value?.let { kind ->
        PaletteParamsDialog(kind, s.fromSettings(kind), onDismiss = { customKind.value = null }) {
            ClockTextRestarter(7, kind, customKind, viewModel)(it)
        }
    }
    if (monoPaletteOpen.value) {
        val useCustom = remember { mutableStateOf(monoUseCustom.value || monoSkin.value == ScheduleSkin.CUSTOM) }
        val apply = remember(viewModel) { MonoPaletteApplier(viewModel, useCustom, monoPaletteOpen) }
        MonoPaletteDialog(
            s.monoHue, s.monoPaperLightness, s.monoSpread, s.monoPaper, s.monoDark,
            onDismiss = { monoPaletteOpen.value = false; monoUseCustom.value = false },
            onConfirm = { hue, lightness, spread, paper, dark ->
                apply.invoke(hue, lightness, spread, paper, dark)
                monoUseCustom.value = false
            },
        )
    }
    if (widgetFontOpen.value) {
        val picked = remember { mutableStateOf(s.widgetFontScale) }
        Dialog(onDismissRequest = { widgetFontOpen.value = false }) {
            SettingsScreen22Lambda(
                listOf(0.85f to "紧凑", 1.0f to "标准", 1.15f to "大", 1.3f to "特大", 1.5f to "超大"),
                viewModel, settingsState, picked,
            )()
        }
    }
    // 小组件皮肤：点选即存下皮肤编号，今日课程小组件随之刷新；预览按小组件所用的 App 皮肤着色
    if (widgetSkinOpen.value) {
        Dialog(onDismissRequest = { widgetSkinOpen.value = false }) {
            GlassCard(Modifier.fillMaxWidth().heightIn(max = 600.dp), padding = 16.dp) {
                SettingsPreviewLambda(viewModel, settingsState, resolveSkin(s), widgetSkinOpen)()
            }
        }
    }
    if (tabManagerOpen.value) {
        val toggle = remember(viewModel) { NavTabToggle(viewModel) }
        val hidden = if (AdminGate.isUnlocked()) emptySet() else AdminGate.CAMPUS_NAV_TABS
        AlertDialog(
            onDismissRequest = { tabManagerOpen.value = false },
            title = { Text("导航栏入口管理") },
            text = {
                Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                    SettingsRepository.NAV_TAB_KEYS.filter { it !in hidden }.forEach { tab ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(navTabLabels[tab] ?: tab, Modifier.weight(1f))
                            skinSwitch(
                                checked = s.navTabEnabled[tab] ?: false,
                                onCheckedChange = { on -> ClockTextRestarter(1, toggle, context, tab)(on) },
                            )
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { tabManagerOpen.value = false }) { Text("完成") } },
        )
    }
    if (tabOrderOpen.value) {
        NavOrderDialog(
            currentOrder = s.navTabOrder.split(",").filter { it.isNotBlank() }.ifEmpty { SettingsRepository.NAV_TAB_KEYS },
            onDismiss = { tabOrderOpen.value = false },
            onSave = SettingsChangeHandler(viewModel, tabOrderOpen, 21),
        )
    }
    if (updateCheckOpen.value) {
        UpdateCheckDialog(onDismiss = { updateCheckOpen.value = false }, downloadOption = s.updateChannel)
    }
    // 课表链接：二维码、换新链接、撤销线上页面；换新与撤销经 ScheduleLinkAction，结果以提示告知
    if (linkQrOpen.value) {
        val link = viewModel.buildScheduleLink(s)
        val qr = remember(link) { QrCodeUtil.generateQrCode(600, link) }
        AlertDialog(
            onDismissRequest = { linkQrOpen.value = false },
            title = { SettingsScreenLambda28() },
            text = { ScheduleLinkQrContent(qr) },
            confirmButton = { TextButton(onClick = { linkQrOpen.value = false }) { with(SettingsScreenLambda27) { invoke() } } },
        )
    }
    if (newLinkOpen.value) {
        AlertDialog(
            onDismissRequest = { newLinkOpen.value = false },
            title = { SettingsScreenLambda31() },
            text = { SettingsScreenLambda32() },
            confirmButton = {
                val renew = remember(viewModel) { ScheduleLinkAction(viewModel, newLinkOpen, context, 0) }
                TextButton(onClick = { renew.invoke() }) { with(SettingsScreenLambda29) { invoke() } }
            },
            dismissButton = { TextButton(onClick = { newLinkOpen.value = false }) { with(SettingsScreenLambda30) { invoke() } } },
        )
    }
    if (revokeLinkOpen.value) {
        AlertDialog(
            onDismissRequest = { revokeLinkOpen.value = false },
            title = { SettingsScreenLambda36() },
            text = SettingsScreenLambda37.lambda37,
            confirmButton = {
                val revoke = remember(viewModel) { ScheduleLinkAction(viewModel, revokeLinkOpen, context, 1) }
                TextButton(onClick = { revoke.invoke() }) { with(SettingsScreenLambda33) { invoke() } }
            },
            dismissButton = { TextButton(onClick = { revokeLinkOpen.value = false }) { with(SettingsScreenLambda35) { invoke() } } },
        )
    }
    // 意见反馈：经圈子接口提交，成功后弹出感谢
    if (feedbackOpen.value) {
        FeedbackDialog(
            studentId = s.jwStudentId,
            nickname = s.userNickname,
            submitting = feedbackSubmitting.value,
            onDismiss = { feedbackOpen.value = false },
            onSubmit = remember(campusViewModel) {
                FeedbackSubmitAction(campusViewModel, feedbackSubmitting, settingsState, context.applicationContext, feedbackResult)
            },
        )
    }
    feedbackResult.value?.let { message ->
        AlertDialog(
            onDismissRequest = { feedbackResult.value = null; feedbackOpen.value = false },
            text = { Text(message) },
            confirmButton = {
                TextButton(onClick = { feedbackResult.value = null; feedbackOpen.value = false }) { with(SettingsScreenLambda27) { invoke() } }
            },
        )
    }
    if (adminKeyOpen.value) {
        val keyText = remember { mutableStateOf("") }
        val verifying = remember { mutableStateOf(false) }
        val message = remember { mutableStateOf<String?>(null) }
        Dialog(onDismissRequest = { if (!verifying.value) adminKeyOpen.value = false }) {
            val unlocked = remember(viewModel) { ScheduleLinkAction(context, adminKeyOpen, viewModel) }
            AdminKeyDialogContent(keyText, verifying, message, { adminKeyOpen.value = false }, scope, context) {
                unlocked.invoke()
            }
        }
    }
}

@Composable
private fun rememberFlag(): MutableState<Boolean> = remember { mutableStateOf(false) }

/** 单列滚轮选择：[labels] 中选一项，确定后交给 [onPick]（下标）。 */
@Composable
private fun OptionSheet(title: String, labels: List<String>, selected: Int, open: MutableState<Boolean>, onPick: (Int) -> Unit) {
    if (!open.value) return
    wheelSheet(
        title = title,
        columns = listOf(WheelColumn(labels, selected.coerceIn(0, labels.lastIndex))),
        onDismiss = { open.value = false },
        onConfirm = { onPick(it[0]) },
        header = SelectionLabelMapper(labels, 0),
        summary = SelectionLabelMapper(labels, 1),
    )
}

/** 枚举选择：标签由 SettingsLabelFormatter 的 [labelCase] 给出，选中的枚举交给 [handler]。 */
@Composable
private fun <E : Enum<E>> EnumSheet(
    title: String,
    entries: List<E>,
    selected: Int,
    open: MutableState<Boolean>,
    labelCase: Int,
    handler: (Any?) -> Unit,
) {
    val labels = remember(entries) { entries.map { SettingsLabelFormatter(labelCase)(it) as String } }
    OptionSheet(title, labels, selected, open) { handler(entries[it]) }
}

/**
 * 导航栏液态 / 糖果参数滑块：标题与说明在上，整数滑块在下，松手时把新值交给 [onChange]。
 */
@Composable
fun NavLiquidParamSlider(label: String, hint: String, get: Int, min: Int, max: Int, unit: String, onChange: (Int) -> Unit) {
    StyledSettingsItem(label, hint) {
        NavLiquidParamSliderLambda(get, min, max, { onChange(it.toInt()) }, unit)()
    }
}
