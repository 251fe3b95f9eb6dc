/*
 * Builds the settings rows for the semester, the timetable look, the home-screen widget, widget
 * background images, import and automatic sync, and runs as a composable lambda inside a Column.
 * Most rows only set one of the MutableState<Boolean> flags passed in, so whatever owns those
 * flags decides which dialog or sheet opens. Summaries are rebuilt from the current AppSettings
 * snapshot on every recomposition. Two rows start activity-result launchers whose callbacks launch
 * coroutines that update remembered local flags and force both widget providers to refresh. Import
 * navigates through the NavController, and the sync-timing row appears only while auto sync is
 * enabled.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.ui.week.ScheduleStyle
import com.example.schedule.widget.WidgetGlassRenderer
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * SettingsScreen 的一组设置行：通用、课表风格、主屏小组件、课表导入与自动同步。
 */
class SettingsSectionsContent(
    private val context: Context,
    private val navController: NavController,
    private val settingsState: State<AppSettings>,
    private val semesterStartState: MutableState<Boolean>,
    private val totalWeeksState: MutableState<Boolean>,
    private val navBarStyleState: MutableState<Boolean>,
    private val scheduleStyleState: MutableState<Boolean>,
    private val widgetDateState: MutableState<Boolean>,
    private val widgetSkinState: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
    private val syncTimingState: MutableState<Boolean>,
) {
    /**
     * Rows are emitted in call order, so reordering the calls reorders the screen. The remember
     * and launcher calls run on every composition, which keeps their remembered slots stable.
     */
    @Composable
    operator fun invoke() {
        // Reading the State value here subscribes this content, so any AppSettings change
        // recomposes every summary below.
        val s = settingsState.value

        // ===== 通用 =====
        SettingsRow(
            title = "学期开始日期",
            subtitle = "${s.semesterStart}",
            onClick = { semesterStartState.value = true },
        )
        SettingsRow(
            title = "总周数",
            subtitle = "当前 ${s.totalWeeks} 周（学期进度条按此计算）",
            onClick = { totalWeeksState.value = true },
        )
        // In simple mode the stored toolbar style is ignored and a fixed hollow-pill note is
        // shown. Otherwise values 1 through 13 each map to a named style, and 0, negatives or
        // anything above 13 fall through to the candy-glass default.
        SettingsRow(
            title = "课表导航栏风格",
            subtitle = if (s.simpleMode) {
                "简约模式专用风格：空心药丸（全圆角·细描边·主色淡填充）；此项在关闭简约模式后生效"
            } else when (s.scheduleToolbarStyle) {
                1 -> "极简胶囊（细描边·无玻璃底·大字号）"
                2 -> "极光暗幕（暗幕极光 · 青蓝发光分段）"
                3 -> "地铁线路（三段换乘线 · 红列车=当前周）"
                4 -> "游戏 HUD（学期血条 · 技能钮切视图）"
                5 -> "机械表盘（20 刻度=20 周 · 蓝针指当前周）"
                6 -> "星球轨道（恒星=学期 · 行星=当前周）"
                7 -> "暗界玻璃岛（玻璃岛骑在明暗交界）"
                8 -> "速报顶栏（白底蓝紫 · 滑动页签 · 胶囊时间框）"
                9 -> "悬浮工具坞（视图 / 周次 / 今天收进一条胶囊）"
                10 -> "周次主视觉（大周次 + 7 日条 · 悬浮时间卡）"
                11 -> "极简胶囊 · 一体玻璃板（玻璃课程卡 · 表头今日实底）"
                12 -> "极简胶囊 · 板内凹槽（实底课程卡 · 表头今日实底）"
                13 -> "极简胶囊 · 板内凹槽（纯色扁平卡 · 表头今日实底）"
                else -> "糖果玻璃（经典毛玻璃渐变）"
            },
            onClick = { navBarStyleState.value = true },
        )
        // 课表风格：优先匹配 ScheduleStyle，找不到时显示经典材质皮肤名
        val cardSkin = s.courseCardSkin
        // Finds the first ScheduleStyle whose card skin id equals the stored courseCardSkin. The
        // result is null when none matches.
        val ss = cardSkin.let { v -> ScheduleStyle.entries.find { it.cardSkin.id == v } }
        SettingsRow(
            title = "课表风格",
            subtitle = when {
                // If no ScheduleStyle matched, the id is searched among the CourseCardSkin values
                // instead, and an unknown id shows the FOLLOW skin's display name.
                ss != null -> "当前：${ss.displayName}（${ss.description}）"
                else -> "当前：经典材质 · ${(CourseCardSkin.values().find { it.id == cardSkin } ?: CourseCardSkin.FOLLOW).displayName}"
            },
            onClick = { scheduleStyleState.value = true },
        )
        // ===== 主屏桌面小组件 =====
        SettingsRow(
            title = "小组件日期",
            subtitle = run {
                // widgetTargetDate is an epoch-day count, and 0 means the widget follows the
                // current day.
                val td = s.widgetTargetDate
                if (td == 0L) "跟随当天（今天+明天）"
                else {
                    val d = LocalDate.ofEpochDay(td)
                    val today = LocalDate.now()
                    // The stored date is compared with today's local date. Equal shows the
                    // today-plus-tomorrow text, a later date shows its month and day plus the next
                    // day, and an earlier date reads as following today. The stored value itself
                    // is left unchanged.
                    when {
                        d == today -> "今天 + 明天（与跟随当天相同）"
                        d > today -> "${d.monthValue}月${d.dayOfMonth}日 + 次日"
                        else -> "跟随当天（所选日期已过去）"
                    }
                }
            }.let { "今日课程小组件显示：$it" },
            onClick = { widgetDateState.value = true },
        )
        // widgetSkin values 0 through 31 each have their own label. Any other value, such as 32 or
        // a negative, shows the clay inner-shadow glass label.
        SettingsRow(
            title = "小组件皮肤",
            subtitle = "今日课程小组件样式：" + when (s.widgetSkin) {
                0 -> "简约白底"
                1 -> "毛玻璃液态磨砂（颜色随 App 主题）"
                2 -> "暗夜碳纤（固定深灰底，深色壁纸最搭）"
                3 -> "主题浸染（主题色实底 + 白字）"
                4 -> "新拟态白（#E0E0E0 底 + 双向柔和阴影）"
                5 -> "渐变辉光（蓝紫黄三色渐变 + 外发光）"
                6 -> "黏土内阴影（浅灰底，顶暗底亮）"
                7 -> "三色棱镜（三色渐变 + 底部内阴影）"
                8 -> "粉蓝新拟态（粉→蓝渐变 + 双向柔和阴影）"
                9 -> "糖果日记本（米白纸 + 胶带 + 蜡笔色条）"
                10 -> "奶油便签（奶油黄便利贴 + 红图钉）"
                11 -> "薄荷苏打（薄荷奶绿渐变 + 白瓷徽章）"
                12 -> "车票存根（米白票面 + TODAY 章 + 条码）"
                13 -> "天空之窗（淡天蓝 + 小太阳白云）"
                14 -> "蜜桃奶昔（蜜桃→奶橙→蔷薇软渐变）"
                15 -> "表盘周历（米白瓷面 + 表环周徽）"
                16 -> "糖果彩虹（纯白底 + 顶缘五色虹带）"
                17 -> "报纸公告（米白纸 + 墨双线报头）"
                18 -> "极简墨线（纯白 + 1px 墨线直角框）"
                19 -> "玻璃浮岛（半透明白岛随壁纸变色）"
                20 -> "糖果药丸（粉紫蓝糖果渐变 + 白字）"
                21 -> "紫晶 · 液玻折射（紫调 + 暖橙镜圈）"
                22 -> "月白 · 液玻折射（奶白 + 暖金镜圈）"
                23 -> "暖阳 · 液玻折射（日光黄 + 金橙镜圈）"
                24 -> "橘霞 · 液玻折射（晚霞橘 + 橙紫镜圈）"
                25 -> "灰雾双层（外层灰 42% + 白内卡 60%）"
                26 -> "白雾双层（外层白 30% + 白内卡 60%）"
                27 -> "紫雾双层（外层紫 42% + 白内卡 60%）"
                28 -> "暖雾双层（外层暖黄 42% + 白内卡 60%）"
                29 -> "新拟态白（浮雕高光 + 白内卡 55%）"
                30 -> "黏土内阴影（内凹软边 + 暖白内卡 50%）"
                31 -> "粉蓝新拟态·玻璃（粉→蓝底板 + 浮雕边 + 紫镜圈）"
                else -> "黏土内阴影·玻璃（紫→蓝底板 + 内阴影 + 紫镜圈）"
            },
            onClick = { widgetSkinState.value = true },
        )
        // This one scope is tied to this composition and shared by both launcher callbacks and the
        // clear action. Its coroutines are cancelled when this content leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        // ===== 壁纸模糊 =====
        // 申请 READ_EXTERNAL_STORAGE 后读取系统壁纸做模糊背景
        val wallpaperHasDeny = remember {
            // Holds true when READ_EXTERNAL_STORAGE is granted, checked once at first composition.
            // Because remember keeps that value, a change made elsewhere shows only through the
            // launcher result or after this content re-enters composition.
            mutableStateOf(
                ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
        // The callback overwrites the flag with the result, so a denial sets it back to false.
        val wallpaperPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            wallpaperHasDeny.value = granted
            if (granted) {
                // 授权后立即刷新已渲染的桌面小组件，让玻璃背景立刻出真实壁纸
                coroutineScope.launch {
                    // The widgets are refreshed only after a grant. Any throwable is swallowed.
                    try {
                        refreshWallpaperWidgets(context)
                    } catch (_: Throwable) { /* ignore */ }
                }
            }
        }
        SettingsRow(
            title = "小组件壁纸模糊",
            subtitle = if (wallpaperHasDeny.value)
                "已授权：读取当前系统壁纸，烘焙「模糊 + 边缘折射」玻璃背景"
            else
                "未授权：授权后液玻/双层皮肤可用真实壁纸做模糊背景（Android 13+ 可能不允许）",
            onClick = {
                if (!wallpaperHasDeny.value) {
                    // Without the permission, a tap requests it. With it, a tap opens the system
                    // wallpaper settings in a new task, and runCatching drops any failure to start
                    // that activity.
                    wallpaperPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    runCatching { context.startActivity(android.content.Intent(android.content.Intent.ACTION_SET_WALLPAPER).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }) }
                }
            },
        )

        // ===== 小组件背景图（自选） =====
        // 通过系统选图获取图片，不依赖存储权限；组件渲染时读这张图做模糊背景。
        val pickedHasBg = remember {
            // Whether a custom background exists is judged only by the renderer's cache file being
            // present at first composition.
            mutableStateOf(WidgetGlassRenderer.getCacheFile(context).exists())
        }
        // GetContent returns null when the user backs out of the picker, and nothing happens in
        // that case.
        val pickImageLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.GetContent(),
        ) { uri ->
            if (uri != null) {
                coroutineScope.launch {
                    // The flag follows whether the copy succeeded, and the widgets are refreshed
                    // only after a success. A thrown error leaves the row showing its previous
                    // state.
                    try {
                        pickWidgetBackground(context, uri, pickedHasBg)
                    } catch (_: Throwable) { /* ignore */ }
                }
            }
        }
        SettingsRow(
            title = "小组件背景图（自选）",
            subtitle = if (pickedHasBg.value)
                "已选择：优先于系统壁纸，组件用它做模糊 + 边缘折射"
            else
                "可选：从相册选图（可直接选壁纸截图），不依赖系统权限",
            onClick = { pickImageLauncher.launch("image/*") },
        )
        // This row exists only while a custom image is flagged, so it disappears as soon as
        // clearing resets the flag.
        if (pickedHasBg.value) {
            SettingsRow(
                title = "清除自选背景图",
                subtitle = "删除后组件回到系统壁纸 / 半透明玻璃",
                onClick = {
                    coroutineScope.launch {
                        // The image is cleared before the flag reset and the refreshes, so the
                        // widgets re-render without it.
                        clearCustomWallpaper(context, pickedHasBg)
                    }
                },
            )
        }
        // Takes the title and subtitle by position and gives trailing content instead of an
        // onClick, so the progress switch renders inside the row.
        SettingsRow(
            "学期进度条",
            "今日页显示「学期第 X / Y 周」块状进度卡",
            trailing = { SemesterProgressSwitch(settingsState, viewModel) },
        )

        // ===== 课表 =====
        SettingsRow(
            title = "课表导入",
            subtitle = "教务同步 / Excel / 剪贴板 / 手动",
            onClick = {
                navController.navigate(Screen.Import.route) { launchSingleTop = true }
            },
        )

        // ===== 同步时机（每隔 N 小时自动同步；0=每次打开App都同步） =====
        SettingsRow(
            title = "自动同步",
            subtitle = if (s.autoSyncIntervalHours <= 0)
                "每次打开App自动刷新课表（10分钟内重复打开只同步一次）"
            else
                "按固定周期后台静默刷新教务当前学期课表",
            trailing = { AutoSyncSwitch(viewModel, settingsState) },
        )
        // The sync-timing row is composed only while auto sync is enabled. Its summary reads the
        // same interval field as the auto-sync row above.
        if (s.autoSyncEnabled) {
            val h = s.autoSyncIntervalHours
            // An interval of 0 or less means syncing on every app open. Multiples of 24 are shown
            // in days, for example 48 becomes 2 days, and any other value such as 6 is shown in
            // hours.
            val hText = when {
                h <= 0 -> "每次打开App"
                h % 24 == 0 -> "${h / 24} 天一次（启动超期即补同步）"
                else -> "每 $h 小时（启动超期即补同步）"
            }
            SettingsRow(
                "同步时机",
                "当前：$hText",
                onClick = { syncTimingState.value = true },
            )
        }

    }
}
