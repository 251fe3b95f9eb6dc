package com.example.schedule.ui.settings

/** The categories' indices in [categories], for the home styles that open one by number. */
object SettingsCategories {
    const val CLASS_SCHEDULE = 0
    const val TODAY = 1
    const val APPEARANCE = 2
    const val SYNC = 3
    const val ABOUT = 4
}

/**
 * 设置页的 5 个分类。
 */
val categories: List<SettingsCategory> = listOf(
    SettingsCategory(
        key = "study",
        emoji = "📅",
        title = "课表与提醒",
        subtitle = "学期日期 · 教务同步 · 上课提醒",
    ),
    SettingsCategory(
        key = "today",
        emoji = "🏠",
        title = "今日页",
        subtitle = "卡片开关 · 天气 · 效率模式",
    ),
    SettingsCategory(
        key = "look",
        emoji = "🎨",
        title = "外观与主题",
        subtitle = "皮肤 · 小组件 · 底部导航栏",
    ),
    SettingsCategory(
        key = "data",
        emoji = "☁️",
        title = "数据与同步",
        subtitle = "教务同步 · 课表链接 · 分享",
    ),
    SettingsCategory(
        key = "about",
        emoji = "ℹ️",
        title = "关于",
        subtitle = "版本 · 用户协议 · 赞助",
    ),
)
