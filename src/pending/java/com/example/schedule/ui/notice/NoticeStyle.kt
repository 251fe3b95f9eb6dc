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
    // Entry 0 ignores the background: both gradient ends are Color.Unspecified, every other colour
    // is Color.White and glow is off, so the same chrome comes back in either mode.
    0 -> NoticeChrome(
        topGradientFrom = Color.Unspecified,
        topGradientTo = Color.Unspecified,
        cardSurface = Color.White,
        calendarSurface = Color.White,
        calendarBorder = Color.White,
        logoBorder = Color.White,
        unreadDot = Color.White,
        glow = false,
    )
    // From here each branch is a pair picked by isBackgroundDark(), the first palette for a dark
    // background and the second otherwise, and both halves of a pair set the same glow value.
    1 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF17150F),
        topGradientTo = Color(0xFF211E16),
        cardSurface = Color(0xFFE8E4D8),
        calendarSurface = Color(0xFF9A9482),
        calendarBorder = Color(0xFF35322A),
        logoBorder = Color(0xFFD4756A),
        unreadDot = Color(0xFFD4756A),
        glow = true,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF7F4EE),
        topGradientTo = Color(0xFFFCFBF7),
        cardSurface = Color(0xFF1B1B18),
        calendarSurface = Color(0xFF8A867A),
        calendarBorder = Color(0xFFDAD3C4),
        logoBorder = Color(0xFFA63B2A),
        unreadDot = Color(0xFFA63B2A),
        glow = true,
    )
    // Unlike entry 1, whose logoBorder and unreadDot share one value per half, entry 2 gives them
    // different colours.
    2 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF101310),
        topGradientTo = Color(0xFF181C18),
        cardSurface = Color(0xFFE6E4DA),
        calendarSurface = Color(0xFF8B8F85),
        calendarBorder = Color(0xFF2A2E2A),
        logoBorder = Color(0xFF2DD4BF),
        unreadDot = Color(0xFFF59E0B),
        glow = true,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFFAFAF7),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF23261F),
        calendarSurface = Color(0xFF8B877B),
        calendarBorder = Color(0xFFE3DFD3),
        logoBorder = Color(0xFF115E59),
        unreadDot = Color(0xFFB45309),
        glow = true,
    )
    // Entry 3 keeps one unreadDot value in both halves, so only the other fields follow the
    // background.
    3 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF141A16),
        topGradientTo = Color(0xFF1D251F),
        cardSurface = Color(0xFFE9E7DC),
        calendarSurface = Color(0xFF8F998F),
        calendarBorder = Color(0xFF303930),
        logoBorder = Color(0xFF7FB79A),
        unreadDot = Color(0xFFC3A064),
        glow = true,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF4F2EB),
        topGradientTo = Color(0xFFFCFBF6),
        cardSurface = Color(0xFF1D2B23),
        calendarSurface = Color(0xFF7A877C),
        calendarBorder = Color(0xFFDCD8CB),
        logoBorder = Color(0xFF356B54),
        unreadDot = Color(0xFFC3A064),
        glow = true,
    )
    // Entry 4 is the last with glow on; entries 1 to 4 all set glow = true.
    4 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF17140F),
        topGradientTo = Color(0xFF211D16),
        cardSurface = Color(0xFFEAE4D6),
        calendarSurface = Color(0xFF9B927F),
        calendarBorder = Color(0xFF3A3226),
        logoBorder = Color(0xFFCB6E5C),
        unreadDot = Color(0xFFC9A46A),
        glow = true,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF2EDE2),
        topGradientTo = Color(0xFFFAF6EC),
        cardSurface = Color(0xFF1E2836),
        calendarSurface = Color(0xFF7C7668),
        calendarBorder = Color(0xFFD6CCB9),
        logoBorder = Color(0xFFA33B2A),
        unreadDot = Color(0xFFB58A4B),
        glow = true,
    )
    // From entry 5 through entry 11 every palette, dark or light, sets glow = false.
    5 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF0F1118),
        topGradientTo = Color(0xFF181B26),
        cardSurface = Color(0xFFEDEEF6),
        calendarSurface = Color(0xFF8E94AA),
        calendarBorder = Color(0xFF2A2E3D),
        logoBorder = Color(0xFF6C8BFF),
        unreadDot = Color(0xFF2DD4BF),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF5F5F8),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF171A2B),
        calendarSurface = Color(0xFF737A93),
        calendarBorder = Color(0xFFE3E5EC),
        logoBorder = Color(0xFF2F5BFF),
        unreadDot = Color(0xFF12B886),
        glow = false,
    )
    // In the light half of entry 6, logoBorder repeats the cardSurface value, and unreadDot is the
    // same in both halves.
    6 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF111211),
        topGradientTo = Color(0xFF1A1B1A),
        cardSurface = Color(0xFFF0F0EC),
        calendarSurface = Color(0xFF93959B),
        calendarBorder = Color(0xFF2C2D2B),
        logoBorder = Color(0xFFC9F26D),
        unreadDot = Color(0xFFC9F26D),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF4F4F1),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF141519),
        calendarSurface = Color(0xFF777A82),
        calendarBorder = Color(0xFFE1E1DC),
        logoBorder = Color(0xFF141519),
        unreadDot = Color(0xFFC9F26D),
        glow = false,
    )
    // The light half of entry 7 sets both gradient ends to one value, so any gradient drawn from
    // them is uniform.
    7 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF141518),
        topGradientTo = Color(0xFF1D1E23),
        cardSurface = Color(0xFFF0F1F3),
        calendarSurface = Color(0xFF9A9FA7),
        calendarBorder = Color(0xFF2A2C31),
        logoBorder = Color(0xFF8B7BFF),
        unreadDot = Color(0xFF8B5CF6),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFFFFFFF),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF15171A),
        calendarSurface = Color(0xFF6B7082),
        calendarBorder = Color(0xFFEDEFF6),
        logoBorder = Color(0xFF4F46E5),
        unreadDot = Color(0xFF8B5CF6),
        glow = false,
    )
    // Entries 8 and 10 share logoBorder and unreadDot in both halves and calendarSurface in the
    // dark half, and differ in the gradient, card and border colours.
    8 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF121523),
        topGradientTo = Color(0xFF1C2033),
        cardSurface = Color(0xFFEEF0FA),
        calendarSurface = Color(0xFF9BA3BD),
        calendarBorder = Color(0xFF2B3048),
        logoBorder = Color(0xFF8B7BFF),
        unreadDot = Color(0xFF5B5BF7),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF5F7FF),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF1A1D2B),
        calendarSurface = Color(0xFF6E7690),
        calendarBorder = Color(0xFFE9ECF7),
        logoBorder = Color(0xFF5B5BF7),
        unreadDot = Color(0xFF8B5CF6),
        glow = false,
    )
    // Entry 9 uses one unreadDot value in both halves, the same value that entries 8 and 10 use on
    // a dark background.
    9 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF131722),
        topGradientTo = Color(0xFF1B2130),
        cardSurface = Color(0xFFEDF1F8),
        calendarSurface = Color(0xFF9AA5B8),
        calendarBorder = Color(0xFF2A3242),
        logoBorder = Color(0xFF5B9BFF),
        unreadDot = Color(0xFF5B5BF7),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFF2F5FA),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF141A24),
        calendarSurface = Color(0xFF6E7889),
        calendarBorder = Color(0xFFE8EDF4),
        logoBorder = Color(0xFF1677FF),
        unreadDot = Color(0xFF5B5BF7),
        glow = false,
    )
    // Like entry 7, entry 10's light half sets both gradient ends to one value.
    10 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF121420),
        topGradientTo = Color(0xFF1B1E2E),
        cardSurface = Color(0xFFEEF0FB),
        calendarSurface = Color(0xFF9BA3BD),
        calendarBorder = Color(0xFF2B3046),
        logoBorder = Color(0xFF8B7BFF),
        unreadDot = Color(0xFF5B5BF7),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFFFFFFF),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF15182B),
        calendarSurface = Color(0xFF6D7490),
        calendarBorder = Color(0xFFECEEF8),
        logoBorder = Color(0xFF5B5BF7),
        unreadDot = Color(0xFF8B5CF6),
        glow = false,
    )
    // Entry 11 is the highest ordinal handled, so a NoticeStyle at ordinal 12 or above reaches the
    // else branch and throws NoWhenBranchMatchedException during composition.
    11 -> if (isBackgroundDark()) NoticeChrome(
        topGradientFrom = Color(0xFF15132E),
        topGradientTo = Color(0xFF1E1C3D),
        cardSurface = Color(0xFFEEF0FB),
        calendarSurface = Color(0xFF9A9FC4),
        calendarBorder = Color(0xFF2B294D),
        logoBorder = Color(0xFF7C8BFF),
        unreadDot = Color(0xFFA78BFA),
        glow = false,
    ) else NoticeChrome(
        topGradientFrom = Color(0xFFEEF0FF),
        topGradientTo = Color(0xFFFFFFFF),
        cardSurface = Color(0xFF171A33),
        calendarSurface = Color(0xFF6E7496),
        calendarBorder = Color(0xFFE0E2F6),
        logoBorder = Color(0xFF5B6CFF),
        unreadDot = Color(0xFF8B5CF6),
        glow = false,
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
