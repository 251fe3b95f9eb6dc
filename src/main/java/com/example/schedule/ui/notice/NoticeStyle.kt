/*
 * Declares the notice page's styles (stored in settings by ordinal) and maps each NoticeStyle to a fixed NoticeChrome palette and each NoticeSource to one tint,
 * matching on the enum ordinal rather than on entry names. noticeChrome is composable because
 * every entry except the first calls isBackgroundDark() and returns one of two hand-set palettes,
 * so the result follows the background on each recomposition. sourceColor takes no theme input and
 * gives the same tint in either mode. Both functions throw for any ordinal they don't list, so
 * adding or reordering enum entries needs a matching change here.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * 公告页风格，设置里按序号保存。0–2 为三套经典列表（糖果、公报、晨曦），3–11 为改版页面。
 */
enum class NoticeStyle(val title: String, val subtitle: String) {
    CANDY("糖果", "圆润卡片"),
    GAZETTE("公报", "报刊排版"),
    DAWN("晨曦", "时间轴"),
    GALLERY("画廊", "杂志卡片"),
    ARCHIVE("档案", "卷宗目录"),
    PRISM("棱镜", "彩色分栏"),
    SLATE("石板", "紧凑列表"),
    FLASH("快讯", "深色速览"),
    CLOUD("云端", "柔和玻璃"),
    DESK("案头", "书桌纸页"),
    AURORA("极光", "渐变夜色"),
    VIOLET("紫罗兰", "紫调玻璃");

    companion object {
        /** 设置里保存的序号转风格；越界时为公报。 */
        fun fromIndex(index: Int): NoticeStyle = entries.getOrElse(index) { GAZETTE }
    }
}

/**
 * Must be called from composition, since the body calls the composable isBackgroundDark().
 */
@Composable
fun NoticeStyle.noticeChrome(): NoticeChrome = when (ordinal) {
    // Entry 0 ignores the background: both page colours are Color.Unspecified, every other colour
    // is Color.White and titleSerif is off, so the same chrome comes back in either mode.
    0 -> NoticeChrome(
        pageBg = Color.Unspecified,
        surface = Color.Unspecified,
        ink = Color.White,
        sub = Color.White,
        line = Color.White,
        accent = Color.White,
        accent2 = Color.White,
        titleSerif = false,
    )
    // From here each branch is a pair picked by isBackgroundDark(), the first palette for a dark
    // background and the second otherwise, and both halves of a pair set the same titleSerif value.
    1 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF17150F),
        surface = Color(0xFF211E16),
        ink = Color(0xFFE8E4D8),
        sub = Color(0xFF9A9482),
        line = Color(0xFF35322A),
        accent = Color(0xFFD4756A),
        accent2 = Color(0xFFD4756A),
        titleSerif = true,
    ) else NoticeChrome(
        pageBg = Color(0xFFF7F4EE),
        surface = Color(0xFFFCFBF7),
        ink = Color(0xFF1B1B18),
        sub = Color(0xFF8A867A),
        line = Color(0xFFDAD3C4),
        accent = Color(0xFFA63B2A),
        accent2 = Color(0xFFA63B2A),
        titleSerif = true,
    )
    // Unlike entry 1, whose accent and accent2 share one value per half, entry 2 gives them
    // different colours.
    2 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF101310),
        surface = Color(0xFF181C18),
        ink = Color(0xFFE6E4DA),
        sub = Color(0xFF8B8F85),
        line = Color(0xFF2A2E2A),
        accent = Color(0xFF2DD4BF),
        accent2 = Color(0xFFF59E0B),
        titleSerif = true,
    ) else NoticeChrome(
        pageBg = Color(0xFFFAFAF7),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF23261F),
        sub = Color(0xFF8B877B),
        line = Color(0xFFE3DFD3),
        accent = Color(0xFF115E59),
        accent2 = Color(0xFFB45309),
        titleSerif = true,
    )
    // Entry 3 keeps one accent2 value in both halves, so only the other fields follow the
    // background.
    3 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF141A16),
        surface = Color(0xFF1D251F),
        ink = Color(0xFFE9E7DC),
        sub = Color(0xFF8F998F),
        line = Color(0xFF303930),
        accent = Color(0xFF7FB79A),
        accent2 = Color(0xFFC3A064),
        titleSerif = true,
    ) else NoticeChrome(
        pageBg = Color(0xFFF4F2EB),
        surface = Color(0xFFFCFBF6),
        ink = Color(0xFF1D2B23),
        sub = Color(0xFF7A877C),
        line = Color(0xFFDCD8CB),
        accent = Color(0xFF356B54),
        accent2 = Color(0xFFC3A064),
        titleSerif = true,
    )
    // Entry 4 is the last with titleSerif on; entries 1 to 4 all set titleSerif = true.
    4 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF17140F),
        surface = Color(0xFF211D16),
        ink = Color(0xFFEAE4D6),
        sub = Color(0xFF9B927F),
        line = Color(0xFF3A3226),
        accent = Color(0xFFCB6E5C),
        accent2 = Color(0xFFC9A46A),
        titleSerif = true,
    ) else NoticeChrome(
        pageBg = Color(0xFFF2EDE2),
        surface = Color(0xFFFAF6EC),
        ink = Color(0xFF1E2836),
        sub = Color(0xFF7C7668),
        line = Color(0xFFD6CCB9),
        accent = Color(0xFFA33B2A),
        accent2 = Color(0xFFB58A4B),
        titleSerif = true,
    )
    // From entry 5 through entry 11 every palette, dark or light, sets titleSerif = false.
    5 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF0F1118),
        surface = Color(0xFF181B26),
        ink = Color(0xFFEDEEF6),
        sub = Color(0xFF8E94AA),
        line = Color(0xFF2A2E3D),
        accent = Color(0xFF6C8BFF),
        accent2 = Color(0xFF2DD4BF),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFF5F5F8),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF171A2B),
        sub = Color(0xFF737A93),
        line = Color(0xFFE3E5EC),
        accent = Color(0xFF2F5BFF),
        accent2 = Color(0xFF12B886),
        titleSerif = false,
    )
    // In the light half of entry 6, accent repeats the ink value, and accent2 is the
    // same in both halves.
    6 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF111211),
        surface = Color(0xFF1A1B1A),
        ink = Color(0xFFF0F0EC),
        sub = Color(0xFF93959B),
        line = Color(0xFF2C2D2B),
        accent = Color(0xFFC9F26D),
        accent2 = Color(0xFFC9F26D),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFF4F4F1),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF141519),
        sub = Color(0xFF777A82),
        line = Color(0xFFE1E1DC),
        accent = Color(0xFF141519),
        accent2 = Color(0xFFC9F26D),
        titleSerif = false,
    )
    // The light half of entry 7 sets pageBg and surface to one value, so any gradient drawn from
    // them is uniform.
    7 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF141518),
        surface = Color(0xFF1D1E23),
        ink = Color(0xFFF0F1F3),
        sub = Color(0xFF9A9FA7),
        line = Color(0xFF2A2C31),
        accent = Color(0xFF8B7BFF),
        accent2 = Color(0xFF8B5CF6),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFFFFFFF),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF15171A),
        sub = Color(0xFF6B7082),
        line = Color(0xFFEDEFF6),
        accent = Color(0xFF4F46E5),
        accent2 = Color(0xFF8B5CF6),
        titleSerif = false,
    )
    // Entries 8 and 10 share accent and accent2 in both halves and sub in the
    // dark half, and differ in the page, ink and line colours.
    8 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF121523),
        surface = Color(0xFF1C2033),
        ink = Color(0xFFEEF0FA),
        sub = Color(0xFF9BA3BD),
        line = Color(0xFF2B3048),
        accent = Color(0xFF8B7BFF),
        accent2 = Color(0xFF5B5BF7),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFF5F7FF),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF1A1D2B),
        sub = Color(0xFF6E7690),
        line = Color(0xFFE9ECF7),
        accent = Color(0xFF5B5BF7),
        accent2 = Color(0xFF8B5CF6),
        titleSerif = false,
    )
    // Entry 9 uses one accent2 value in both halves, the same value that entries 8 and 10 use on
    // a dark background.
    9 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF131722),
        surface = Color(0xFF1B2130),
        ink = Color(0xFFEDF1F8),
        sub = Color(0xFF9AA5B8),
        line = Color(0xFF2A3242),
        accent = Color(0xFF5B9BFF),
        accent2 = Color(0xFF5B5BF7),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFF2F5FA),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF141A24),
        sub = Color(0xFF6E7889),
        line = Color(0xFFE8EDF4),
        accent = Color(0xFF1677FF),
        accent2 = Color(0xFF5B5BF7),
        titleSerif = false,
    )
    // Like entry 7, entry 10's light half sets pageBg and surface to one value.
    10 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF121420),
        surface = Color(0xFF1B1E2E),
        ink = Color(0xFFEEF0FB),
        sub = Color(0xFF9BA3BD),
        line = Color(0xFF2B3046),
        accent = Color(0xFF8B7BFF),
        accent2 = Color(0xFF5B5BF7),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFFFFFFF),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF15182B),
        sub = Color(0xFF6D7490),
        line = Color(0xFFECEEF8),
        accent = Color(0xFF5B5BF7),
        accent2 = Color(0xFF8B5CF6),
        titleSerif = false,
    )
    // Entry 11 is the highest ordinal handled, so a NoticeStyle at ordinal 12 or above reaches the
    // else branch and throws NoWhenBranchMatchedException during composition.
    11 -> if (isBackgroundDark()) NoticeChrome(
        pageBg = Color(0xFF15132E),
        surface = Color(0xFF1E1C3D),
        ink = Color(0xFFEEF0FB),
        sub = Color(0xFF9A9FC4),
        line = Color(0xFF2B294D),
        accent = Color(0xFF7C8BFF),
        accent2 = Color(0xFFA78BFA),
        titleSerif = false,
    ) else NoticeChrome(
        pageBg = Color(0xFFEEF0FF),
        surface = Color(0xFFFFFFFF),
        ink = Color(0xFF171A33),
        sub = Color(0xFF6E7496),
        line = Color(0xFFE0E2F6),
        accent = Color(0xFF5B6CFF),
        accent2 = Color(0xFF8B5CF6),
        titleSerif = false,
    )
    else -> throw NoWhenBranchMatchedException()
}

/** Chip / badge tint per source. */
fun sourceColor(source: NoticeSource): Color = when (source.ordinal) {
    // Tints are matched by declaration position, so reordering NoticeSource entries changes which
    // source gets which colour.
    0 -> Color(0xFF7C3AED)
    1 -> Color(0xFF4F46E5)
    2 -> Color(0xFF0F766E)
    3 -> Color(0xFFB45309)
    // Ordinal 4 is the last listed, and any higher NoticeSource ordinal throws in the else branch.
    4 -> Color(0xFFBE185D)
    else -> throw NoWhenBranchMatchedException()
}
