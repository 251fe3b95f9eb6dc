package com.example.schedule.data.settings

import com.example.schedule.navigation.NavTransStyle
import java.time.LocalDate

/** 应用级设置。 */
data class AppSettings(
    val semesterStart: LocalDate = LocalDate.of(2026, 9, 7),
    val totalWeeks: Int = 20,
    val darkMode: DarkMode = DarkMode.LIGHT,
    val dynamicColor: Boolean = false,
    /** 是否开启上课提醒通知（默认关闭）。 */
    val reminderEnabled: Boolean = false,
    /** 提前多少分钟提醒。 */
    val reminderAheadMinutes: Int = 10,
    /** 提醒是否震动（默认开）。 */
    val vibrationEnabled: Boolean = true,
    /** 教务系统学号。 */
    val jwStudentId: String = "",
    /** 教务系统密码。 */
    val jwPassword: String = "",
    /** 当前选中的学期 ID。 */
    val currentSemesterId: String = "",
    /** 当前选中的学期名称。 */
    val currentSemesterName: String = "",
    /** 一次性标记：成绩学分数据是否已修复。 */
    val scoreCreditHealed: Boolean = false,
    /** 首页语录文本。 */
    val quoteText: String = "一研为定",
    /** 语录字体索引。 */
    val quoteFont: Int = 0,
    val quoteEnabled: Boolean = false,
    /** 自动教务同步开关（默认开）。 */
    val autoSyncEnabled: Boolean = true,
    /** 自动同步间隔小时数。 */
    val autoSyncIntervalHours: Int = 0,
    /** 课表底板皮肤索引。 */
    val scheduleSkin: Int = 0,
    val semesterProgressEnabled: Boolean = true,
    /** 是否已接受过免责声明。 */
    val disclaimerAccepted: Boolean = false,
    /** 已接受的免责声明版本号（0=未接受）。 */
    val disclaimerVersion: Int = 0,

    // ── 底部栏 ──
    /** 底部栏总开关。 */
    val navBarEnabled: Boolean = true,
    /** 各页是否显示在底部栏。 */
    val navTabEnabled: Map<String, @JvmSuppressWildcards Boolean> = emptyMap(),
    /** 底部栏显隐是否已初始化。 */
    val navTabInitialized: Boolean = false,
    /** 已自动弹过更新窗的版本号（0=没弹过）。 */
    val updatePromptedVcode: Int = 0,
    /** 用户跳过的更新版本号。 */
    val updateSkippedVcode: Int = 0,
    /** 上次自动弹更新窗的 epochDay（-1=从没弹过）。 */
    val updatePromptEpochDay: Long = -1L,
    /** 用户允许覆盖安装时的 epochDay（-1=无）。 */
    val updateInstalledEpochDay: Long = -1L,
    /** 用户允许覆盖安装时的版本号。 */
    val updateInstalledVcode: Int = 0,
    val syncOnboardingDone: Boolean = false,
    /** 分享时显示的名字。 */
    val shareDisplayName: String = "",
    /** 首页天气卡开关（默认开）。 */
    val weatherEnabled: Boolean = true,
    val countdownEnabled: Boolean = false,
    val hitokotoEnabled: Boolean = true,
    /** 语录来源索引。 */
    val funnyQuoteSource: Int = 9,

    val quoteStyle: Int = 0,
    val nextClassNotifyEnabled: Boolean = false,

    val nextClassNotifyMode: Int = 0,

    val fontTheme: Int = 0,
    /** 当前周通知样式。 */
    val noticeStyle: Int = 11,
    val widgetNextClassEnabled: Boolean = false,

    val loaderAnim: Int = DEFAULT_LOADER_ANIM,
    /** 课表首页加载动画总开关（默认关）。 */
    val homeLoaderEnabled: Boolean = false,
    /** 课表首页加载动画玩法索引。 */
    val homeLoaderAnim: Int = 0,

    /** 英语词书索引。 */
    val vocabBook: Int = 0,
    val vocabMode: Int = 0,
    val vocabDailyCount: Int = 20,
    /** 当前词索引。 */
    val vocabPos: Int = 0,
    /** 切换课表提示的皮肤索引。 */
    val switchSkin: Int = 7,
    /** 点击反馈开关（默认开）。 */
    val clickHapticEnabled: Boolean = true,
    /** 更新通道索引。 */
    val updateChannel: Int = 1,
    /** 自定义皮肤的种子色 A（0xAARRGGBB）。 */
    val customSkinColorA: Int = 0xFF5B8DEF.toInt(),
    /** 自定义皮肤的种子色 B（0xAARRGGBB）。 */
    val customSkinColorB: Int = 0xFFA7C7FF.toInt(),
    val customThemeDark: Boolean = false,
    val customLightBgWhiten: Float = 0.74f,
    val customLightAccentDepth: Float = 0.28f,
    val customDarkTone: Int = 0,
    /** 深色主色色相（0-360）。 */
    val customDarkHue: Float = 160f,
    val customDarkTextBoost: Int = 0,
    /** 单色主色相（0-360）。 */
    val monoHue: Float = 212f,
    /** 单色纸底明度（0-1）。 */
    val monoPaperLightness: Float = 0.96f,
    val monoSpread: Float = 0.55f,
    val monoPaper: Int = 1,
    val monoDark: Boolean = false,
    /** 自定义皮肤方案索引。 */
    val customPaletteKind: Int = 0,
    /** 实色模式的色相。 */
    val solidHue: Int = 6,

    val solidTone: Int = 0,
    val spaceTimeHour: Int = 8,
    val spaceTimeWeather: Int = 1,

    val spaceTimeGrad: Float = 0.6f,

    val spaceTimeSat: Float = 1.0f,
    /** 主题取色种子色（0xAARRGGBB）。 */
    val monetSeed: Int = 0xFF0A63E8.toInt(),

    val monetTone: Int = 0,
    val monetDark: Boolean = false,
    val photoIndex: Int = 0,

    val photoVis: Float = 0.55f,
    val photoBlur: Float = 22f,

    val photoShift: Float = 0f,

    val photoGuard: Boolean = true,
    /** 逗号分隔的已选形容词索引。 */
    val adjectiveSelected: String = "0,1",

    /** 课表周视图模式索引。 */
    val weekViewMode: Int = 0,

    /** 课表格子皮肤索引。 */
    val courseCardSkin: Int = 0,

    /** 昵称。 */
    val userNickname: String = "同学",
    /** 头像。 */
    val userAvatar: String = "",
    /** 天气定位城市名。 */
    val weatherCityName: String = "衡阳",

    val weatherLat: Double = 26.9106,
    val weatherLon: Double = 112.6461,

    val homePlusEnabled: Boolean = false,
    /** 底部栏指示器样式索引。 */
    val navIndicatorStyle: Int = 37,

    /** 设置首页样式（SettingsHomeStyle 的 ordinal）。 */
    val settingsHomeStyle: Int = SettingsHomeStyle.DEFAULT.ordinal,
    /** 导航过渡动画（NavTransStyle 的 ordinal）。 */
    val navTransitionStyle: Int = NavTransStyle.DEFAULT.ordinal,
    val navGlassOpacity: Int = 74,
    val navGlassFrost: Int = 89,
    val navGlassLiquid: Int = 50,
    val navFrostBlur: Int = 14,
    val navFrostAlpha: Int = 65,
    val navLiquidBlur: Int = 10,
    val navLiquidRefractionHeight: Int = 24,

    val navLiquidRefractionAmount: Int = 24,

    val navLiquidSaturation: Int = 160,
    val navLiquidFill: Int = 20,

    val navLiquidPill: Int = 100,

    val navCandyBlur: Int = 16,

    val navCandyFill: Int = 60,

    val navCandyRefractionHeight: Int = 14,

    val navCandyRefractionAmount: Int = 10,

    val navCandyPill: Int = 100,

    val navCandyMotion: Int = 100,

    val navCandyLiqBlur: Int = 10,

    val navCandyLiqRefractionHeight: Int = 24,

    val navCandyLiqRefractionAmount: Int = 24,

    val navCandyLiqSaturation: Int = 160,

    val navCandyLiqFill: Int = 20,

    val navCandyLiqPill: Int = 100,
    /** 课表工具栏样式。 */
    val scheduleToolbarStyle: Int = 11,
    val clockEnabled: Boolean = false,

    val simpleMode: Boolean = false,

    val homeStyle: Int = 6,

    val quirkFreeMode: Boolean = false,

    /** 倒数日目标日（epochDay；0=未设）。 */
    val widgetTargetDate: Long = 0L,

    /** 倒数日小组件皮肤索引。 */
    val widgetSkin: Int = 6,

    val widgetFontScale: Float = 1.0f,

    /** 首页时钟皮肤索引。 */
    val clockSkin: Int = 3,
    val dynamicWallpaperEnabled: Boolean = true,
    /** 底部栏页面顺序（逗号分隔的页索引）。 */
    val navTabOrder: String = "",
    val efficiencyMode: Boolean = false,
    val efficiencySkipSplash: Boolean = true,
    val launchAnimOff: Boolean = true,
    val efficiencyNoEntranceAnims: Boolean = true,
    val efficiencyNoPressScale: Boolean = true,
    val efficiencyNoBreathingAnims: Boolean = true,
    val efficiencyFastTransitions: Boolean = true,
    // ── 校园墙：匿名 ──
    val campusAnonymous: Boolean = true,
    val campusAliasName: String = "",
    val campusAliasAvatar: String = "",

    /** 首页卡片排序（逗号分隔卡片 id）。 */
    val homeCardOrder: String = "",
    /** 课表页背景图路径。 */
    val weekBgPath: String = "",
    /** 背景图亮度。 */
    val weekBgDim: Float = 0.35f,

    val scheduleLinkEnabled: Boolean = false,

    val scheduleLinkSlug: String = "",

    val scheduleLinkToken: String = "",
    /** 上次成功同步的时间（0=未同步）。 */
    val scheduleLinkLastSync: Long = 0L,
    /** 上次同步的内容 hash。 */
    val scheduleLinkHash: String = "",

)
