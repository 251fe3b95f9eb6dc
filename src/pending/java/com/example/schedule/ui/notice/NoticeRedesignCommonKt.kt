/*
 * Builds the colours and date labels that the notice screens share. redesignSkinFor picks a
 * RedesignSkin palette from the notice style and whether the background is dark. LocalRedesignSkin
 * is the composition slot that carries such a skin down the tree, and reading it with no value
 * provided throws. sourceColor gives each notice source an accent colour per style. The date
 * helpers all parse ISO text through parseDateOrNull, so malformed input gives an empty string or
 * null rather than an exception, and the lookup arrays are zero-indexed in January-first and
 * Monday-first order. The rest of the file, each part under its own comment, holds the shared
 * header cards, sidebar, pickers, badges, backdrop and refresh row of the redesigned screens.
 */

@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.theme.isBackgroundDark
import java.time.LocalDate
import java.time.temporal.WeekFields

/**
 * Indexed by monthValue - 1, so month 1 maps to slot 0 and month 12 to slot 11; the array must
 * keep exactly twelve entries in calendar order.
 */
internal val monthAbbreviations = arrayOf(
    "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
    "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
)

/**
 * A static composition local has no usable default: any read outside a provider runs the error
 * lambda and throws IllegalStateException. Because it is static, providing a new skin recomposes
 * the whole subtree under the provider instead of only the places that read it.
 */
internal val LocalRedesignSkin: ProvidableCompositionLocal<RedesignSkin> = staticCompositionLocalOf {
    error("LocalRedesignSkin not provided by design tokens")
}

/**
 * Returns true for exactly the five styles that sourceColor groups into one shared branch, so a
 * style added to or dropped from one list should usually change in the other too.
 */
internal fun NoticeStyle.isDarkNoticeStyle(): Boolean {
    return this == NoticeStyle.FLASH ||
        this == NoticeStyle.CLOUD ||
        this == NoticeStyle.DESK ||
        this == NoticeStyle.AURORA ||
        this == NoticeStyle.VIOLET
}

// Does nothing.
internal fun Modifier.applyRedesignSkin(skin: RedesignSkin) {
}

/**
 * Each branch builds a new RedesignSkin from positional arguments: sixteen colours followed by two
 * Boolean flags. Adding, removing or reordering a RedesignSkin constructor parameter therefore
 * silently shifts every value in every branch.
 */
@Composable
internal fun NoticeStyle.redesignSkinFor(): RedesignSkin {
    // Read once and used by every branch to choose between the dark and light variant. In every
    // palette below, the first trailing flag equals this value: true in the dark variants and
    // false in the light ones.
    val dark = isBackgroundDark()

    return when (this) {
        // GALLERY and ARCHIVE are the only styles whose second trailing flag is true, in both
        // their dark and light variants; all other styles pass false.
        NoticeStyle.GALLERY -> if (dark) {
            RedesignSkin(
                Color(0xFF141A16),
                Color(0xFF0F140F),
                Color(0xFF1D251F),
                Color(0xFFE9E7DC),
                Color(0xFFC6CEC5),
                Color(0xFF8F998F),
                Color(0xFF626C63),
                Color(0xFF303930),
                Color(0xFF414C42),
                Color(0xFF7FB79A),
                Color(0xFF356B54),
                Color(0xFF24352A),
                Color(0xFFC3A064),
                Color(0xFFC3A064),
                Color(0xFFC47C6F),
                Color(0xFF102019),
                true,
                true
            )
        } else {
            RedesignSkin(
                Color(0xFFF4F2EB),
                Color(0xFFEAE8DE),
                Color(0xFFFCFBF6),
                Color(0xFF1D2B23),
                Color(0xFF46564B),
                Color(0xFF7A877C),
                Color(0xFFA8B0A5),
                Color(0xFFDCD8CB),
                Color(0xFFC9C4B4),
                Color(0xFF356B54),
                Color(0xFF244B39),
                Color(0xFFDDE9DE),
                Color(0xFFC3A064),
                Color(0xFFC3A064),
                Color(0xFFB4695C),
                Color(0xFFF5F3EA),
                false,
                true
            )
        }
        NoticeStyle.ARCHIVE -> if (dark) {
            RedesignSkin(
                Color(0xFF17140F),
                Color(0xFF120F0B),
                Color(0xFF211D16),
                Color(0xFFEAE4D6),
                Color(0xFFC9C0AE),
                Color(0xFF9B927F),
                Color(0xFF6C6455),
                Color(0xFF3A3226),
                Color(0xFF4C4233),
                Color(0xFFCB6E5C),
                Color(0xFFA33B2A),
                Color(0xFF3A231C),
                Color(0xFFC9A46A),
                Color(0xFFC9A46A),
                Color(0xFFCB6E5C),
                Color(0xFF17100C),
                true,
                true
            )
        } else {
            RedesignSkin(
                Color(0xFFF2EDE2),
                Color(0xFFE9E2D3),
                Color(0xFFFAF6EC),
                Color(0xFF1E2836),
                Color(0xFF3D4A5A),
                Color(0xFF7C7668),
                Color(0xFFA49B8A),
                Color(0xFFD6CCB9),
                Color(0xFFC2B49D),
                Color(0xFFA33B2A),
                Color(0xFF822A1C),
                Color(0xFFF0DED6),
                Color(0xFFB58A4B),
                Color(0xFFB58A4B),
                Color(0xFFA33B2A),
                Color(0xFFF7F0E2),
                false,
                true
            )
        }
        // The dark variant writes opaque white as a hex literal and the light variant uses
        // Color.White; both produce the same colour.
        NoticeStyle.PRISM -> if (dark) {
            RedesignSkin(
                Color(0xFF0F1118),
                Color(0xFF0B0D13),
                Color(0xFF181B26),
                Color(0xFFEDF0F8),
                Color(0xFFC3C8D8),
                Color(0xFF8E94AA),
                Color(0xFF5F6577),
                Color(0xFF2A2E3D),
                Color(0xFF3A4053),
                Color(0xFF6C8BFF),
                Color(0xFF1B2137),
                Color(0xFF1E2742),
                Color(0xFFF2A93B),
                Color(0xFFF2A93B),
                Color(0xFFFF7A61),
                Color(0xFFFFFFFF),
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFF5F5F8),
                Color(0xFFEDEDF1),
                Color(0xFFFFFFFF),
                Color(0xFF171A2B),
                Color(0xFF3F4560),
                Color(0xFF737A93),
                Color(0xFFA9AFC2),
                Color(0xFFE3E5EC),
                Color(0xFFD2D5E0),
                Color(0xFF2F5BFF),
                Color(0xFF1B2137),
                Color(0xFFE8EDFF),
                Color(0xFFF2A93B),
                Color(0xFFF2A93B),
                Color(0xFFFF6B57),
                Color.White,
                false,
                false
            )
        }
        // Several slots in both SLATE variants repeat one colour, so changing one of them alone
        // makes SLATE diverge from its own pattern.
        NoticeStyle.SLATE -> if (dark) {
            RedesignSkin(
                Color(0xFF111211),
                Color(0xFF0C0D0C),
                Color(0xFF1A1B1A),
                Color(0xFFF0F0EC),
                Color(0xFFC9CAC4),
                Color(0xFF93959B),
                Color(0xFF5F615E),
                Color(0xFF2C2D2B),
                Color(0xFF3B3D39),
                Color(0xFFC9F26D),
                Color(0xFFC9F26D),
                Color(0xFF24291B),
                Color(0xFFC9F26D),
                Color(0xFFC9F26D),
                Color(0xFFFF7A61),
                Color(0xFF141519),
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFF4F4F1),
                Color(0xFFE7E7E2),
                Color(0xFFFFFFFF),
                Color(0xFF141519),
                Color(0xFF3E4046),
                Color(0xFF777A82),
                Color(0xFFA7A9B0),
                Color(0xFFE1E1DC),
                Color(0xFFD2D2CC),
                Color(0xFF141519),
                Color(0xFF141519),
                Color(0xFFEFEFEA),
                Color(0xFF7FA51B),
                Color(0xFF7FA51B),
                Color(0xFFFF5A3C),
                Color.White,
                false,
                false
            )
        }
        NoticeStyle.FLASH -> if (dark) {
            RedesignSkin(
                Color(0xFF141518),
                Color(0xFF0F1012),
                Color(0xFF1D1E23),
                Color(0xFFF0F1F3),
                Color(0xFFC9CCD2),
                Color(0xFF9A9FA7),
                Color(0xFF62666E),
                Color(0xFF2A2C31),
                Color(0xFF3A3D43),
                Color(0xFF8B7BFF),
                Color(0xFF6D5DF6),
                Color(0xFF262B45),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFF8B7BFF),
                Color.White,
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFFFFFFF),
                Color(0xFFF7F8FF),
                Color(0xFFFFFFFF),
                Color(0xFF15171A),
                Color(0xFF343A52),
                Color(0xFF6B7082),
                Color(0xFFA0A5B8),
                Color(0xFFEDEFF6),
                Color(0xFFE3E5EF),
                Color(0xFF4F46E5),
                Color(0xFF4338CA),
                Color(0xFFEEF0FF),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFF8B5CF6),
                Color.White,
                false,
                false
            )
        }
        NoticeStyle.CLOUD -> if (dark) {
            RedesignSkin(
                Color(0xFF121523),
                Color(0xFF0C0E18),
                Color(0xFF1C2033),
                Color(0xFFEEF0FA),
                Color(0xFFC7CBE0),
                Color(0xFF9BA3BD),
                Color(0xFF636B86),
                Color(0xFF2B3048),
                Color(0xFF38405C),
                Color(0xFF8B7BFF),
                Color(0xFF5B5BF7),
                Color(0xFF262B45),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFFFF7A61),
                Color.White,
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFF5F7FF),
                Color(0xFFEAEEFF),
                Color(0xFFFFFFFF),
                Color(0xFF1A1D2B),
                Color(0xFF363B50),
                Color(0xFF6E7690),
                Color(0xFFA5ACC2),
                Color(0xFFE9ECF7),
                Color(0xFFD9DEF0),
                Color(0xFF5B5BF7),
                Color(0xFF4A4AE0),
                Color(0xFFEEF0FF),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFF8B5CF6),
                Color.White,
                false,
                false
            )
        }
        NoticeStyle.DESK -> if (dark) {
            RedesignSkin(
                Color(0xFF131722),
                Color(0xFF0E1119),
                Color(0xFF1B2130),
                Color(0xFFEDF1F8),
                Color(0xFFC3CCDD),
                Color(0xFF9AA5B8),
                Color(0xFF637086),
                Color(0xFF2A3242),
                Color(0xFF38445A),
                Color(0xFF5B9BFF),
                Color(0xFF1677FF),
                Color(0xFF1B2B45),
                Color(0xFFF2A93B),
                Color(0xFF5B5BF7),
                Color(0xFFFF7A61),
                Color.White,
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFF2F5FA),
                Color(0xFFE8EEF7),
                Color(0xFFFFFFFF),
                Color(0xFF141A24),
                Color(0xFF333C4A),
                Color(0xFF6E7889),
                Color(0xFFA4ACB9),
                Color(0xFFE8EDF4),
                Color(0xFFD8E0EB),
                Color(0xFF1677FF),
                Color(0xFF0F5FD6),
                Color(0xFFE9F2FF),
                Color(0xFFF2A93B),
                Color(0xFF5B5BF7),
                Color(0xFFFF6B57),
                Color.White,
                false,
                false
            )
        }
        NoticeStyle.AURORA -> if (dark) {
            RedesignSkin(
                Color(0xFF121420),
                Color(0xFF0C0E17),
                Color(0xFF1B1E2E),
                Color(0xFFEEF0FB),
                Color(0xFFC7CBE0),
                Color(0xFF9BA3BD),
                Color(0xFF636B86),
                Color(0xFF2B3046),
                Color(0xFF38405C),
                Color(0xFF8B7BFF),
                Color(0xFF5B5BF7),
                Color(0xFF262B45),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFFFF7A61),
                Color.White,
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFFFFFFF),
                Color(0xFFF7F8FF),
                Color(0xFFFFFFFF),
                Color(0xFF15182B),
                Color(0xFF343A52),
                Color(0xFF6D7490),
                Color(0xFFA8AEC4),
                Color(0xFFECEEF8),
                Color(0xFFDCDFF0),
                Color(0xFF5B5BF7),
                Color(0xFF4A4AE0),
                Color(0xFFEEF0FF),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFF8B5CF6),
                Color.White,
                false,
                false
            )
        }
        NoticeStyle.VIOLET -> if (dark) {
            RedesignSkin(
                Color(0xFF15132E),
                Color(0xFF0F0E20),
                Color(0xFF1E1C3D),
                Color(0xFFEEF0FB),
                Color(0xFFC6CAE6),
                Color(0xFF9A9FC4),
                Color(0xFF666B92),
                Color(0xFF2B294D),
                Color(0xFF3A3763),
                Color(0xFF7C8BFF),
                Color(0xFF5B6CFF),
                Color(0xFF252A52),
                Color(0xFFC3A064),
                Color(0xFFA78BFA),
                Color(0xFFA78BFA),
                Color.White,
                true,
                false
            )
        } else {
            RedesignSkin(
                Color(0xFFEEF0FF),
                Color(0xFFF7F7FF),
                Color(0xFFFFFFFF),
                Color(0xFF171A33),
                Color(0xFF343A5C),
                Color(0xFF6E7496),
                Color(0xFFA3A9C6),
                Color(0xFFE0E2F6),
                Color(0xFFD0D3EE),
                Color(0xFF5B6CFF),
                Color(0xFF4455E8),
                Color(0xFFE7EAFF),
                Color(0xFFC3A064),
                Color(0xFF8B5CF6),
                Color(0xFF8B5CF6),
                Color.White,
                false,
                false
            )
        }
        else -> NoticeStyle.GALLERY.redesignSkinFor()
    }
}

// Colour that marks a notice source under this style.
internal fun NoticeStyle.sourceColor(source: NoticeSource): Color {
    // Any style not named in a branch gets the same single colour for every source, so that style
    // cannot tell sources apart by colour.
    return when (this) {
        // Each inner when is an expression over the NoticeSource enum with no else, so the
        // compiler requires it to be exhaustive. Adding a source fails compilation until every
        // branch here gives it a colour.
        NoticeStyle.GALLERY -> when (source) {
            NoticeSource.EXAM -> Color(0xFF356B54)
            NoticeSource.ASSIGNMENT -> Color(0xFFC3A064)
            NoticeSource.COURSE -> Color(0xFF5B7C8D)
            NoticeSource.IMPORTANT -> Color(0xFFB4695C)
            NoticeSource.CALENDAR -> Color(0xFF7C6A8E)
        }
        NoticeStyle.ARCHIVE -> when (source) {
            NoticeSource.EXAM -> Color(0xFFA33B2A)
            NoticeSource.ASSIGNMENT -> Color(0xFFB58A4B)
            NoticeSource.COURSE -> Color(0xFF22344B)
            NoticeSource.IMPORTANT -> Color(0xFF8A5B42)
            NoticeSource.CALENDAR -> Color(0xFF5A5B3A)
        }
        NoticeStyle.PRISM -> when (source) {
            NoticeSource.EXAM -> Color(0xFF2F5BFF)
            NoticeSource.ASSIGNMENT -> Color(0xFFFF6B57)
            NoticeSource.COURSE -> Color(0xFF12B886)
            NoticeSource.IMPORTANT -> Color(0xFFF2A93B)
            NoticeSource.CALENDAR -> Color(0xFF7A5AF8)
        }
        // These five styles share one source palette whatever their skin colours are. The list
        // matches isDarkNoticeStyle.
        NoticeStyle.FLASH, NoticeStyle.CLOUD, NoticeStyle.DESK, NoticeStyle.AURORA, NoticeStyle.VIOLET -> when (source) {
            NoticeSource.EXAM -> Color(0xFF7C3AED)
            NoticeSource.ASSIGNMENT -> Color(0xFF2563EB)
            NoticeSource.COURSE -> Color(0xFF0F766E)
            NoticeSource.IMPORTANT -> Color(0xFFB45309)
            NoticeSource.CALENDAR -> Color(0xFFBE185D)
        }
        else -> Color(0xFF141519)
    }
}

/**
 * LocalDate.parse expects ISO-8601 text such as yyyy-MM-dd. runCatching turns any failure into
 * null, including a malformed pattern, an impossible day-of-month and a blank string, so callers
 * only need to check for null.
 */
internal fun parseDateOrNull(text: String): LocalDate? {
    return runCatching { LocalDate.parse(text) }.getOrNull()
}

/**
 * Compares strings, not dates. LocalDate.now().toString() is zero-padded ISO text in the system
 * default time zone, so a date written without padding or with a time part returns false. Nothing
 * is parsed, so malformed text also just returns false.
 */
internal fun isToday(text: String): Boolean {
    return text == LocalDate.now().toString()
}

/**
 * Monday-first so that DayOfWeek.value - 1 indexes it directly: Monday has value 1 and gives slot
 * 0, and Sunday has value 7 and gives slot 6.
 */
internal val weekdayAbbreviations = arrayOf(
    "MON",
    "TUE",
    "WED",
    "THU",
    "FRI",
    "SAT",
    "SUN"
)

/**
 * Unparseable text gives an empty string rather than null or an exception, so callers can place
 * the result straight into a label.
 */
internal fun toChineseWeekdayName(text: String): String {
    val date = parseDateOrNull(text)
    // DayOfWeek.value runs from 1 to 7 starting at Monday. For a Wednesday, value 3 minus 1
    // selects weekdayNames[2]. The index can never leave 0..6.
    return if (date != null) weekdayNames[date.dayOfWeek.value - 1] else ""
}

/**
 * Uses ISO week rules: weeks start on Monday and week 1 is the week containing the first Thursday
 * of the year. The result therefore runs from 1 to 52 or 53, and the first days of January can
 * still belong to the last week of the previous week-based year.
 */
internal fun currentWeekOfYear(): Int {
    return runCatching {
        // If reading the clock or the field throws, the function returns 48 instead of propagating
        // the error, so callers always get a number.
        LocalDate.now().get(WeekFields.ISO.weekOfWeekBasedYear())
    }.getOrDefault(48)
}

/**
 * Uses the same Monday-first order as weekdayAbbreviations. toChineseWeekdayName indexes this
 * array, not the abbreviations.
 */
internal val weekdayNames = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

/**
 * Indexed by monthValue - 1 in the same way as monthAbbreviations. Both arrays must stay twelve
 * long and in calendar order.
 */
internal val CHINESE_MONTH_NAMES = arrayOf(
    "一月", "二月", "三月", "四月", "五月", "六月",
    "七月", "八月", "九月", "十月", "十一月", "十二月"
)

/**
 * An unparseable date gives an empty string. For a parsed date, monthValue is always 1 to 12, so
 * the index is always in range.
 */
internal fun toChineseMonthName(text: String): String {
    val date = parseDateOrNull(text)
    return if (date != null) CHINESE_MONTH_NAMES[date.monthValue - 1] else ""
}

/**
 * Makes the element clickable without the default press feedback. It must be called from
 * composable code because it uses remember.
 */
@Composable
internal fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier {
    // Remembered so the same interaction source survives recomposition. Without remember, a new
    // source would be created on every recomposition and any in-progress press state would be
    // dropped.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

/*
 * Draws the notice-centre header as one stateless Compose column, from top to bottom: a title
 * strip with a new-item badge and a download-history button, a masthead with the issue number and
 * today's date, a double rule, a search bar and three mode toggles. Every color comes from the
 * passed skin, and every tap goes straight to a caller callback. The caller therefore owns the
 * selected mode and all counts, and must feed changes back in as parameters. File-level arrays
 * give Monday-first weekday and January-first month labels.
 */

/**
 * Counts are shown exactly as given, with no clamping, so zero displays as "0". Mode is compared
 * against 0, 1 and 2, so any other value leaves all three toggles unselected.
 */
@Composable
fun noticeHeader(
    skin: RedesignSkin,
    newCount: Int,
    latestCount: Int,
    campusCount: Int,
    collegeCount: Int,
    mode: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    // Read from the system clock in the default zone on every recomposition, without remember, so
    // the date and weekday lines follow the device's current day.
    val today = LocalDate.now()

    // The same width-filling modifier is passed to both the backdrop and the column, so each gets
    // the caller's placement and full width.
    val headerModifier = modifier.fillMaxWidth()
    PaperBackdrop(headerModifier, skin, RoundedCornerShape(22.dp))
    Column(
        modifier = headerModifier
            .padding(horizontal = 14.dp, vertical = 4.dp)
    ) {
        // The strip is fixed at 16.dp tall. The left group takes the leftover width through
        // weight, which keeps the badge and the download button pinned to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DotBadge(skin.accent, size = 4.dp)
                Spacer(Modifier.width(5.dp))
                Text("湖南工学院", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
                Spacer(Modifier.width(4.dp))
                // Thin vertical divider between the two titles
                Box(Modifier.padding(start = 3.dp).height(10.dp).width(0.8.dp).background(skin.line))
                Spacer(Modifier.width(3.dp))
                Text("公告中心", color = skin.faint, fontSize = 7.5.sp, letterSpacing = 1.4.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tapping anywhere on this badge row calls onNew, with no ripple.
                Row(
                    Modifier.height(20.dp)
                        .border(0.8.dp, skin.accent.copy(alpha = 0.35f), RoundedCornerShape(2.dp))
                        .background(skin.accent.copy(alpha = 0.04f)).clickableNoIndication(onNew).padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("新到", color = skin.accent, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.4.sp)
                    Box(
                        Modifier.height(12.dp).background(skin.accent, RoundedCornerShape(2.dp)).padding(horizontal = 3.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(newCount.toString(), color = skin.onAccent, fontSize = 7.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
                DownloadHistoryButton(skin, onDownloads, containerColor = skin.line, contentColor = Color.White.copy(alpha = 0.25f))
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Builds a double frame: an outer 1.4.dp accent border, a 2.dp inset, then a
            // half-alpha 0.7.dp inner border around the glyph.
            Box(
                Modifier.size(28.dp)
                    .border(1.4.dp, skin.accent, RoundedCornerShape(2.dp))
                    .padding(2.dp)
                    .border(0.7.dp, skin.accent.copy(alpha = 0.5f), RoundedCornerShape(1.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("告", color = skin.accent, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
            }
            Spacer(Modifier.width(7.dp))
            Column(Modifier.weight(1f)) {
                Text("HNIT OFFICIAL BULLETIN", color = skin.faint, fontSize = 6.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.8.sp)
                Text("通知文告", color = skin.ink, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, letterSpacing = 1.0.sp, lineHeight = 22.sp)
            }
            // A 0.dp border is drawn as a hairline frame
            Column(
                Modifier.padding(start = 5.dp).border(0.dp, Color.Gray).padding(start = 5.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The issue number is whatever currentWeekOfYear() returns, wrapped as "第 N 期".
                Text("第 ${currentWeekOfYear()} 期", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
                // Month and day are left-padded to two digits, so month 3 becomes "03", giving a
                // year.MM.dd layout.
                Text("${today.year}.${today.monthValue.toString().padStart(2, '0')}.${today.dayOfMonth.toString().padStart(2, '0')}", color = skin.muted, fontSize = 7.5.sp, letterSpacing = 0.4.sp)
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. Wednesday is 3, which
                // becomes index 2 and shows "WED".
                Text("WEEKLY · ${weekdayAbbreviations[today.dayOfWeek.value - 1]}", color = skin.accent, fontSize = 7.sp, letterSpacing = 1.0.sp)
            }
        }

        // Double rule: a 2.dp ink line, a 2.dp gap, then a 1.dp lineStrong line.
        Box(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Column(Modifier) {
                Box(Modifier.fillMaxWidth().height(2.dp).background(skin.ink))
                Spacer(Modifier.height(2.dp))
                Box(Modifier.fillMaxWidth().height(1.dp).background(skin.lineStrong))
            }
        }

        // The search bar only displays text and holds no input field; any tap on the row calls
        // onSearch. The white wash is 0.06 alpha on dark skins and 0.38 on light skins, so the bar
        // stays subtle on dark paper.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(32.dp)
                .background(Color.White.copy(alpha = if (skin.dark) 0.06f else 0.38f))
                .border(0.8.dp, skin.lineStrong, RoundedCornerShape(2.dp))
                .clickableNoIndication(onSearch)
                .padding(start = 10.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A thin accent bar stretched to the row's full 32.dp height marks the left edge of
            // the field.
            Box(Modifier.width(1.5.dp).fillMaxHeight().background(skin.accent))
            SearchIcon(skin.muted, 12.dp)
            Text("检索标题、文号或附件", color = skin.muted, fontSize = 10.sp, modifier = Modifier.weight(1f))
            Text("检 索", color = skin.accent, fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.4.sp, modifier = Modifier.padding(bottom = 1.dp))
        }

        // Mode values: 0 campus files, 2 latest releases, 1 college files
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each toggle sends its own fixed code to onMode, and selection is derived only from
            // the mode parameter. The highlight moves only after the caller passes the new mode
            // back in.
            sortToggle(skin, "校内公文", "$campusCount 件", selected = mode == 0, onClick = { onMode(0) })
            sortToggle(skin, "最新发布", "$latestCount 条", selected = mode == 2, onClick = { onMode(2) })
            sortToggle(skin, "院系来文", "$collegeCount 件", selected = mode == 1, onClick = { onMode(1) })
        }
    }
}

/*
 * Shared notice-screen pieces: a Monday-first weekday name table, a composition local carrying the
 * current RedesignSkin, the NoticeSidebar index strip and a private SortToggle chip. Both
 * composables are stateless. The selected source, the per-source counts, the total and the sort
 * flag all arrive as parameters. Taps are only reported through onSelect, onSort or onClick, so
 * the caller must change its own state and recompose before a highlight or label changes. Colours
 * come from the skin argument, not from the composition local.
 */

@Composable
fun NoticeSidebar(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    total: Int,
    sortNewestFirst: Boolean,
    onSelect: (NoticeSource) -> Unit,
    onSort: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fullWidth = modifier.fillMaxWidth()
    // Applies the skin; the padding below is chained onto the full-width modifier itself
    fullWidth.applyRedesignSkin(skin)
    Column(modifier = fullWidth.padding(top = 5.dp, bottom = 6.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("栏目目录 / INDEX", color = skin.textMuted, fontSize = 7.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.6.sp)
            // The weighted spacer takes all leftover width, which pushes the total to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // The total is shown exactly as passed and is not summed from counts, so the two can
            // disagree.
            Text("共 $total 件本栏来文", color = skin.textSecondary, fontSize = 8.sp, fontFamily = FontFamily.Serif, letterSpacing = 0.8.sp)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 4.dp)
                .background(if (skin.isLight) Color.Black.copy(alpha = 0.04f) else Color.Black.copy(alpha = 0.18f), RectangleShape)
        ) {
            // Enum declaration order fixes both the column order and the numbering.
            NoticeSource.entries.forEachIndexed { index, item ->
                val active = item == current
                // Each column has weight 1, so the columns split equally whatever width is left
                // after the fixed 0.8dp dividers.
                Column(
                    modifier = Modifier.weight(1f)
                        .background(if (active) skin.accent.copy(alpha = 0.055f) else Color.Transparent, RectangleShape)
                        .clickableNoIndication { onSelect(item) }
                        .padding(top = 6.dp, bottom = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The number is built as a literal "0" plus the position: the first entry
                    // shows 01, and a tenth entry would show 010.
                    Text("0${index + 1}", color = if (active) skin.accent else skin.textMuted, fontSize = 7.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(item.label, color = if (active) skin.textPrimary else skin.textSecondary, fontSize = 8.5.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                    Spacer(Modifier.height(1.dp))
                    // A source missing from counts shows 0 instead of failing.
                    Text("${counts[item] ?: 0} 件", color = skin.textMuted, fontSize = 6.5.sp)
                    Spacer(Modifier.height(3.dp))
                    // Every column draws this 2dp bar, transparent when inactive, so all columns
                    // keep the same height and nothing shifts when the selection moves.
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).height(2.dp).background(if (active) skin.accent else Color.Transparent, RectangleShape))
                }
                // With n entries this adds n−1 dividers: none before the first entry and none
                // after the last.
                if (index < NoticeSource.entries.lastIndex) {
                    // Thin vertical divider between neighbouring entries
                    Box(modifier = Modifier.width(0.8.dp).height(38.dp).background(skin.divider, RectangleShape))
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("按公文归档时间排列", color = skin.textMuted, fontSize = 7.5.sp)
            Spacer(Modifier.weight(1f))
            // The label reflects only the flag passed in. onSort takes no argument, so the caller
            // decides what the new order is.
            Text(
                text = if (sortNewestFirst) "最新优先 ↓" else "最早优先 ↑",
                color = skin.textTertiary,
                fontSize = 7.5.sp,
                modifier = Modifier.clickableNoIndication(onSort)
            )
        }
    }
}

@Composable
private fun SortToggle(
    skin: RedesignSkin,
    title: String,
    hint: String,
    active: Boolean,
    onClick: () -> Unit
) {
    // A fixed 26dp height with Arrangement.Center vertically centres the single row inside the
    // chip.
    Column(
        modifier = Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(if (active) skin.surface else skin.textPrimary.copy(alpha = 0.035f), RectangleShape)
            .border(0.8.dp, if (active) skin.border else skin.border.copy(alpha = 0.8f), RoundedCornerShape(3.dp))
            .drawWithContent {
                // Content is drawn first, so the accent line sits on top of the text.
                drawContent()
                // The line runs from x=4dp to x=20dp at y=3.5dp with a 0.6dp stroke, using accent
                // alpha 0.10 when active and 0.04 otherwise.
                drawLine(skin.accent.copy(alpha = if (active) 0.10f else 0.04f), Offset(4.dp.toPx(), 3.5.dp.toPx()), Offset(20.dp.toPx(), 3.5.dp.toPx()), 0.6.dp.toPx())
            }
            .clickableNoIndication(onClick),
        verticalArrangement = Arrangement.Center
    ) {
        // Bottom alignment lines up the bottoms of the 11sp title and the 7.5sp hint.
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            Text(title, color = if (active) skin.textPrimary else skin.textTertiary, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, letterSpacing = 0.3.sp)
            Text(hint, color = if (active) skin.textTertiary else skin.textMuted, fontSize = 7.5.sp, letterSpacing = 0.2.sp)
        }
    }
}

/*
 * Draws the top card of the notice screen: a brand line with a latest-count pill and a downloads
 * button, a serif title beside today's date, a tap-to-search bar, and three mode segments, closed
 * by a hairline divider. The caller owns all state; the header only shows the three counts and the
 * current `mode`, and reports taps through `onMode`, `onNew`, `onDownloads` and `onSearch`. The
 * date comes from the device clock on each composition, and the three abbreviation tables turn its
 * month and weekday numbers into labels.
 */

@Composable
fun NoticeRedesignHeader(
    skin: RedesignSkin,
    latestCount: Int,
    visibleCount: Int,
    sourceCount: Int,
    mode: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    searchExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read on every composition and never remembered, so the shown date changes only when the
    // header recomposes.
    val today = LocalDate.now()
    // The caller's modifier, widened to full width, is passed to both the `SkinCard` call and the
    // content column below.
    val cardModifier = modifier.fillMaxWidth()
    SkinCard(cardModifier, skin, RoundedCornerShape(24.dp))
    Column(modifier = cardModifier.padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 4.dp)) {
        // Fixed 16dp row; the weighted left group takes whatever width is left after the pill and
        // download button are measured.
        Row(modifier = Modifier.fillMaxWidth().height(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "HNIT · ",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = skin.muted,
                    letterSpacing = 2.0.sp,
                )
                Text(
                    "NOTICE",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = skin.accent,
                    letterSpacing = 2.0.sp,
                )
                Spacer(Modifier.width(10.dp))
                Text("湖南工学院", fontSize = 9.sp, color = skin.muted, letterSpacing = 1.1.sp)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 999dp radius is clamped to half the 20dp height, which gives a full capsule.
                // The clickable comes before the padding, so the whole pill, padding included,
                // triggers `onNew`.
                Row(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(skin.gold.copy(alpha = 0.13f))
                        .border(0.8.dp, skin.gold.copy(alpha = 0.24f), RoundedCornerShape(999.dp))
                        .clickableNoIndication(onNew)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StatusDot(skin.gold, 4.dp)
                    Text(
                        text = "最新 $latestCount",
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.gold,
                        letterSpacing = 0.3.sp,
                    )
                }
                // Both a dark-theme and a light-theme container colour are passed; the button
                // itself picks between them.
                DownloadHistoryButton(
                    skin = skin,
                    onClick = onDownloads,
                    containerColorDark = skin.line,
                    containerColorLight = Color.White.copy(alpha = 0.48f),
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Bottom) {
                // The title and the gold full stop share the same size and 26sp line height, so
                // bottom alignment keeps them on one line.
                Text("公告", fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, color = skin.ink, letterSpacing = 0.8.sp, lineHeight = 26.sp)
                Text(".", fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, color = skin.gold, lineHeight = 26.sp)
            }
            Row(modifier = Modifier.padding(bottom = 1.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = today.dayOfMonth.toString(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                    color = skin.inkSoft,
                    lineHeight = 18.sp,
                )
                Spacer(Modifier.width(6.dp))
                // The first padding sets the divider 6dp after the spacer, `drawBehind` draws it
                // at x = 0 over the full column height, and the second padding adds 6dp before the
                // text. That gives 12dp from the day number to the line and 6dp from the line to
                // the labels.
                Column(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .drawBehind {
                            // `size` here is the drawing area after the first padding, so the line
                            // spans the two label rows.
                            drawLine(
                                color = skin.line,
                                start = Offset.Zero,
                                end = Offset(0f, size.height),
                                strokeWidth = 1.dp.toPx(),
                            )
                        }
                        .padding(start = 6.dp),
                ) {
                    Text(
                        text = monthAbbreviations[today.monthValue - 1],
                        fontSize = 7.5.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.faint,
                        letterSpacing = 1.0.sp,
                    )
                    // The weekday index follows the ISO value; Wednesday is 3, so it shows "WED".
                    Text(
                        text = "${today.year} · ${weekdayAbbreviations[today.dayOfWeek.value - 1]}",
                        fontSize = 7.5.sp,
                        fontWeight = FontWeight.Bold,
                        color = skin.faint,
                        letterSpacing = 1.0.sp,
                    )
                }
            }
        }
        // The gradient runs over fixed pixel offsets, (0,0) to (600,300), not the bar's size, so
        // how much of the fade shows depends on the bar's actual width. Dark skins use low white
        // alpha (0.12 to 0.05) and light skins a near-opaque wash (0.82 to 0.42).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .height(32.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = if (skin.dark) 0.12f else 0.82f),
                            Color.White.copy(alpha = if (skin.dark) 0.05f else 0.42f),
                        ),
                        start = Offset.Zero,
                        end = Offset(600f, 300f),
                    ),
                )
                .border(0.8.dp, Color.White.copy(alpha = if (skin.dark) 0.16f else 0.9f), RoundedCornerShape(14.dp))
                .clickableNoIndication(onSearch)
                .padding(start = 12.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole bar is a single tap target for `onSearch`; the hint text is static and
            // shows no typed query.
            SearchGlyph(skin.faint, 13.dp)
            Text(
                "搜索公告标题、附件或关键词",
                modifier = Modifier.weight(1f),
                color = skin.faint,
                fontSize = 10.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The small label box has no click handler of its own, so taps on it reach the bar's
            // `onSearch`.
            Box(
                modifier = Modifier
                    .size(28.dp, 24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(skin.buttonContainer),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "搜",
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Bold,
                    color = skin.buttonContent,
                    letterSpacing = 0.6.sp,
                )
            }
        }
        // The segments are laid out in visual order 0, 2, 1. The middle segment sends mode 2 and
        // the right one sends mode 1, so the mode numbers do not follow their positions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
                .border(0.dp, Color.Transparent),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Its subtitle is fixed text, while the other two segments show `visibleCount` and
            // `sourceCount`.
            RedesignSegment(
                skin = skin,
                title = "校内公告",
                subtitle = "5 栏目",
                selected = mode == 0,
                modifier = Modifier.weight(1f),
                onClick = { onMode(0) },
            )
            Spacer(Modifier.width(12.dp))
            RedesignSegment(
                skin = skin,
                title = "最新发布",
                subtitle = "$visibleCount 条",
                selected = mode == 2,
                modifier = Modifier.weight(1f),
                onClick = { onMode(2) },
            )
            Spacer(Modifier.width(12.dp))
            RedesignSegment(
                skin = skin,
                title = "院系动态",
                subtitle = "$sourceCount 院系",
                selected = mode == 1,
                modifier = Modifier.weight(1f),
                onClick = { onMode(1) },
            )
        }
        // A 1dp rule in `skin.line` closes the card beneath the segments.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(skin.line))
    }
}

/*
 * Draws a picker that lists every NoticeSource as a two-line badge above a thin divider.
 * SourcePicker builds one TitledBadge per enum value, highlighting the value equal to current.
 * Colors come from the RedesignSkin passed in. Taps only call onSelect, so the caller must pass
 * the new choice back as current to move the highlight.
 */
/**
 * The unselected underline is transparent rather than removed, so it still takes 2dp and badges
 * keep the same height whichever one is selected.
 */
@Composable
private fun TitledBadge(
    skin: RedesignSkin,
    title: String,
    subtitle: String,
    top: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) { Column(modifier = modifier.clickableNoIndication(onClick).padding(top = 1.dp), horizontalAlignment = Alignment.Start ) { Row( verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp) ) { Text( text = title, color = if (top) skin.ink else skin.faint, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.2.sp ); Text( text = subtitle, color = if (top) skin.muted else skin.faint.copy(alpha = 0.8f), fontSize = 7.5.sp, letterSpacing = 0.4.sp ) }
Box( Modifier.padding(top = 3.dp).width(44.dp).height(2.dp).background( color = if (top) skin.accent else Color.Transparent, shape = RoundedCornerShape(2.dp) ) ) } }
@Composable internal fun SourcePicker(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    onSelect: (NoticeSource) -> Unit,
    modifier: Modifier = Modifier
) { val filled = modifier.fillMaxWidth()
applyRedesignSkin(filled, skin)
// Badges follow NoticeSource declaration order. Selection is an equality test against current, so
// at most one badge is highlighted.
Column( filled.padding(top = 6.dp, bottom = 7.dp) ) { LazyColumn( contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp) ) { items(NoticeSource.values()) { option -> TitledBadge( skin = skin, title = option.classLabel, subtitle = option.className, top = option == current, onClick = { onSelect(option) } ) } }
// A 1dp line of 25% black closes the list at full width.
Box( Modifier .fillMaxWidth() .height(1.dp) .background(Color.Black.copy(alpha = 0.25f), RectangleShape) ) } }

/*
 * Draws the top banner of a notice screen in Jetpack Compose and defines the lookup arrays and
 * composition local it shares with other screens. PrismHeader keeps no state of its own. It
 * renders the counts it is given and reads today's date, stacking four parts: a brand row with
 * badges, a title row beside the date, a search bar and a four-cell mode switcher. User taps do
 * not change anything here; they go out through the onNew, onDownloads, onSearch and onMode
 * callbacks, so the caller decides what each tap does.
 */

// Campus notice banner: brand row with the new-notice and download badges,
// title with today's date, the search bar and the mode switcher.
@Composable
fun PrismHeader(
    skin: RedesignSkin,
    newCount: Int,
    unreadCount: Int,
    starCount: Int,
    downloadCount: Int,
    departmentCount: Int,
    sourceCount: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read with the system default zone on each recomposition, so the shown date only changes when
    // the header recomposes.
    val today = LocalDate.now()
    val headerModifier = modifier.fillMaxWidth()
    // The same caller modifier, widened to full width, goes both to noticeRedesignSurface and to
    // the Column below, so both receive the caller's size and placement.
    noticeRedesignSurface(headerModifier, skin, RoundedCornerShape(26.dp))
    Column(
        modifier = headerModifier
            .padding(horizontal = 14.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weight lets the brand group take all width left after the badge group is
            // measured, which pushes the badges to the row's end.
            Row(
                modifier = Modifier.weight(1f, fill = true),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sweep gradient repeats its first colour as the last stop, so the colours
                // meet without a seam where the sweep closes.
                Box(
                    modifier = Modifier
                        .size(15.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.sweepGradient(
                                listOf(
                                    Color(0xFF2F5BFF),
                                    Color(0xFF12B886),
                                    Color(0xFFF2A93B),
                                    Color(0xFFFF6B57),
                                    Color(0xFF2F5BFF),
                                ),
                            ),
                        ),
                )
                Text("HNIT · CAMPUS NOTICE", color = skin.line, fontSize = 8.5.sp, letterSpacing = 1.4.sp, fontWeight = FontWeight.Bold)
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 999dp corner radius is larger than half the 22dp height, so the badge always
                // renders with fully round ends whatever its width.
                Row(
                    modifier = Modifier
                        .height(22.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(alpha = if (skin.isDark) 0.1f else 0.62f))
                        .border(0.8.dp, Color.White.copy(alpha = if (skin.isDark) 0.16f else 0.9f), RoundedCornerShape(999.dp))
                        .redesignClickable(onNew)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    GlowDot(skin.rose, 4.dp)
                    // The count is shown as given; for newCount = 3 the badge reads "3 条新".
                    Text("${newCount} " + "条新", color = skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.2.sp)
                }
                // These container and content colours are fixed white tints and do not vary with
                // skin.isDark, unlike the badge beside them.
                DownloadHistoryButton(
                    skin = skin,
                    onClick = onDownloads,
                    containerColor = Color.White.copy(alpha = 0.90f),
                    contentColor = Color.White.copy(alpha = 0.62f),
                )
            }
        }
        // Bottom alignment lines up the base of the title column with the base of the date column,
        // even though the two have different heights.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    Text("公告", color = skin.ink, fontSize = 22.sp, fontWeight = FontWeight.Medium, letterSpacing = (-0.8).sp, lineHeight = 24.sp)
                    Text("✦", modifier = Modifier.padding(start = 2.dp, top = 0.dp), color = skin.gold, fontSize = 10.sp)
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    GlowDot(skin.gold, 3.5.dp)
                    Text("今天有 $newCount 条新消息 · 全校 $departmentCount 个院系", color = skin.line, fontSize = 8.5.sp, letterSpacing = 0.2.sp)
                }
            }
            Column(modifier = Modifier.padding(bottom = 1.dp), horizontalAlignment = Alignment.End) {
                Text(today.dayOfMonth.toString(), color = skin.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 17.sp)
                // For a Sunday in March, monthValue 3 selects index 2, "MAR", and DayOfWeek value
                // 7 selects index 6, "SUN", giving "MAR / SUN".
                Text("${monthAbbreviations[today.monthValue - 1]} / ${weekdayAbbreviations[today.dayOfWeek.value - 1]}", modifier = Modifier.padding(top = 1.dp), color = skin.line, fontSize = 6.5.sp, letterSpacing = 1.1.sp)
            }
        }
        // The gradient sits behind the search row, which fills this box. It shows through the
        // row's translucent white fill, most strongly in dark skins, where that fill has only 0.1
        // alpha.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .padding(1.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            skin.accent.copy(alpha = 0.55f),
                            skin.gold.copy(alpha = 0.30f),
                            skin.rose.copy(alpha = 0.42f),
                        )
                    )
                ),
        ) {
            // redesignClickable comes before the padding, so the whole 32dp row, padding included,
            // is the tap target for onSearch.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(Color.White.copy(alpha = if (skin.isDark) 0.1f else 0.92f))
                    .redesignClickable(onSearch)
                    .padding(start = 10.dp, end = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SearchIcon(Color(0xFF8D93A8), 12.dp)
                Text("搜索公告、附件或关键词", modifier = Modifier.weight(1f), color = skin.line, fontSize = 10.sp)
                // This box has no click handler of its own; a tap on it reaches onSearch through
                // the enclosing row.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(skin.ink)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("搜索", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                }
            }
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(28.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White.copy(alpha = if (skin.isDark) 0.08f else 0.5f))
                .border(0.8.dp, Color.White.copy(alpha = if (skin.isDark) 0.14f else 0.85f), RoundedCornerShape(9.dp))
                .padding(2.dp),
        ) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                // The list order fixes the index passed to onMode: 0 is unreadCount, 1 starCount,
                // 2 downloadCount and 3 sourceCount. Reordering this list changes what each index
                // means to the caller. The cells share the width equally through weight(1f), and
                // each fills the full height, so every cell is a full tap target.
                listOf(unreadCount, starCount, downloadCount, sourceCount).forEachIndexed { index, count ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .redesignClickable { onMode(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Each cell shows only its number with no label, so the cells can be told
                        // apart only by their position.
                        Text(count.toString(), color = skin.inkSoft, fontSize = 9.sp)
                    }
                }
            }
        }
    }
}

/*
 * Provides shared Compose pieces for the notice screen: a labelled count chip, a category list
 * built from every NoticeStyle entry, a full-screen canvas backdrop and a pull-to-refresh status
 * row. Skin values arrive as parameters, and LocalRedesignSkin can also supply them through
 * composition. RefreshIndicator turns a NoticeRefreshPhase, a pull fraction and a failure flag
 * into text, colour and an icon. The drawing itself is handed to painter objects that are built
 * here and remembered across recompositions.
 */

/**
 * Builds a 24dp clickable row with a label followed by a count chip. highlight switches the label
 * colour, the chip fill and the count colour from grey and skin-based tones to tints of Color.White.
 */
@Composable
fun CountBadge(
    skin: RedesignSkin,
    label: String,
    count: Int,
    highlight: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(24.dp)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            color = if (highlight) Color.White else Color(0xFF6F768D),
            fontSize = 9.5.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.2.sp
        )
        Spacer(Modifier.width(4.dp))
        // A 999dp corner radius is larger than half the chip's height, so the clip gives it fully
        // rounded ends even though the background itself uses RectangleShape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(
                    if (highlight) Color.White.copy(alpha = 0.16f)
                    else skin.ink.copy(alpha = 0.06f),
                    RectangleShape
                )
                .padding(horizontal = 4.dp, vertical = 1.dp)
        ) {
            Text(
                count.toString(),
                color = if (highlight) Color.White.copy(alpha = 0.82f) else skin.muted,
                fontSize = 7.sp
            )
        }
    }
}

/**
 * Shows one row per NoticeStyle entry and marks the row whose source equals current. Tapping a row
 * reports that style's source through onSelect.
 */
@Composable
fun NoticeCategoryList(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    onSelect: (NoticeSource) -> Unit,
    modifier: Modifier = Modifier
) {
    val filledModifier = modifier.fillMaxWidth()
    filledModifier.applyRedesignSkin(skin)
    Column(
        modifier = filledModifier
            .padding(top = 5.dp, bottom = 6.dp)
    ) {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The rows come from NoticeStyle.entries, so they follow the enum's declaration order.
            items(NoticeStyle.entries) { style ->
                NoticeCategoryItem(
                    style = style,
                    isSelected = style.source == current,
                    skin = skin,
                    onClick = { onSelect(style.source) }
                )
            }
        }
        // A 1dp full-width divider drawn under the list, tinted with Color.White at 30% alpha.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Color.White.copy(alpha = 0.30f),
                    RectangleShape
                )
        )
    }
}

@Composable
fun NoticeBackdrop(
    style: NoticeStyle,
    skin: RedesignSkin
) {
    // All drawing is delegated to SkinCanvasPainter, which receives both the skin and the style.
    Canvas(Modifier.fillMaxSize(), onDraw = SkinCanvasPainter(skin, style))
}

/**
 * Example: in DRAG at a fraction of 0.5, it shows the pull prompt in skin.muted and turns the
 * spinner 150 degrees. At 1.0, the text changes to the release prompt and the colour changes to
 * skin.accent.
 */
@Composable
fun RefreshIndicator(
    style: NoticeStyle,
    skin: RedesignSkin,
    phase: NoticeRefreshPhase,
    refreshPullFraction: Float,
    completionFailed: Boolean = false,
    modifier: Modifier = Modifier
) {
    val isRefreshing = phase == NoticeRefreshPhase.REFRESHING
    val text = when (phase) {
        NoticeRefreshPhase.IDLE -> ""
        NoticeRefreshPhase.DRAG -> if (refreshPullFraction >= 1f) "松开刷新" else "下拉刷新"
        NoticeRefreshPhase.REFRESHING -> when (style) {
            NoticeStyle.WELCOME -> "正在更新公告…"
            NoticeStyle.ARCHIVE -> "正在归档…"
            else -> "正在刷新…"
        }
        NoticeRefreshPhase.DONE -> if (completionFailed) "刷新失败" else "刷新完成"
    }
    // The transition runs in every phase, but its angle is read only while REFRESHING. The angle
    // goes linearly from 0 to 360 degrees every 900 ms.
    val transition = rememberInfiniteTransition(label = "noticeRefreshSpin")
    val spin = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing)),
        label = "noticeRefreshAngle"
    )
    // The order matters. A failed DONE is checked first, so skin.rose wins over accent. A fraction
    // of 1 or more gives accent in any phase, including REFRESHING.
    val color = when {
        phase == NoticeRefreshPhase.DONE && completionFailed -> skin.rose
        phase == NoticeRefreshPhase.DONE || refreshPullFraction >= 1f -> skin.accent
        else -> skin.muted
    }
    Row(
        modifier = modifier.height(22.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(18.dp), contentAlignment = Alignment.Center) {
            if (phase == NoticeRefreshPhase.DONE) {
                // The painter is rebuilt only when the colour or the failure flag changes.
                val completedContour = remember(color, completionFailed) {
                    CrossIconDrawer(color, completionFailed)
                }
                Canvas(Modifier.size(15.dp), onDraw = completedContour)
            } else {
                // The pull angle is clamped. For example, a fraction of 0.5 gives 150 degrees, and
                // 1.4 is capped at 300 degrees.
                val sweep = if (isRefreshing) spin.value
                    else refreshPullFraction.coerceIn(0f, 1f) * 300f
                // The spin angle is not a key, because rotation is applied through the modifier.
                // Spinning therefore never rebuilds the painter, while every change in the pull
                // fraction does.
                val spinnerContour = remember(refreshPullFraction, color, isRefreshing) {
                    SpinnerDrawer(refreshPullFraction, color, isRefreshing)
                }
                Canvas(Modifier.fillMaxSize().rotate(sweep), onDraw = spinnerContour)
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp,
            maxLines = 1
        )
    }
}

/*
 * Shared pieces for the redesigned notice screens: weekday labels, a composition local for the
 * RedesignSkin palette, a search icon, a round download-history button and a department header
 * with feed tabs. The composables take the skin as a parameter rather than reading the local.
 * DeptFeedPicker holds no state. It draws the currentFeed and counts it is given and reports taps
 * through onOpenPicker and onFeed, so the caller must pass a new currentFeed for the highlight to
 * move.
 */

@Composable
internal fun SearchIcon(tint: Color, size: Dp = 15.dp) {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = tint
    )
}

/**
 * The defaults for borderColor and backgroundColor are computed from skin, which Kotlin allows
 * because skin is declared earlier. The fill is the surface colour at 58% alpha.
 */
@Composable
internal fun DownloadHistoryButton(
    skin: RedesignSkin,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = skin.line,
    backgroundColor: Color = skin.surface.copy(alpha = 0.58f)
) {
    // Clipping before background makes the fill circular, and the border is drawn on top along the
    // edge of the 30dp circle.
    Box(
        modifier = modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(0.8.dp, borderColor, CircleShape)
            .clickableNoIndication(onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Outlined.FileDownload,
            contentDescription = "下载历史",
            modifier = Modifier.size(14.dp),
            tint = skin.inkSoft
        )
    }
}

@Composable
internal fun DeptFeedPicker(
    skin: RedesignSkin,
    deptName: String,
    feeds: List<DeptFeed>,
    currentFeed: DeptFeed,
    feedCounts: Map<String, Int>,
    onOpenPicker: () -> Unit,
    onFeed: (DeptFeed) -> Unit,
    modifier: Modifier = Modifier
) {
    val rowModifier = modifier.fillMaxWidth()
    rowModifier.applyRedesignSkin(skin)
    Row(
        modifier = rowModifier
            .height(40.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pill fill is translucent white: 6% alpha in dark skins and 56% in light ones.
        val tint = if (skin.dark) Color.White.copy(alpha = 0.06f) else Color.White.copy(alpha = 0.56f)
        val shape = RoundedCornerShape(9.dp)
        // Capping the width at 230dp keeps a long department name from pushing the feed tabs off
        // the row.
        Row(
            modifier = Modifier
                .height(28.dp)
                .widthIn(max = 230.dp)
                .clip(shape)
                .background(tint)
                .border(0.8.dp, skin.line, shape)
                .clickableNoIndication(onOpenPicker)
                .padding(start = 7.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(skin.accent2)
                    .border(1.dp, skin.gold, RoundedCornerShape(2.dp))
            )
            // A weight with fill = false lets the name shrink and ellipsize inside the capped pill
            // while the chevron after it stays visible. Short names keep their natural width.
            Text(
                text = deptName,
                modifier = Modifier.weight(1f, fill = false),
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Bold,
                color = skin.ink,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = "⌄", fontSize = 8.sp, color = skin.muted)
        }

        // The spacer takes all leftover width, so the feed tabs sit at the right end.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one tab per feed, in list order, and an empty list leaves the right side
            // blank. A tab is current when its feed == currentFeed, so if none matches, no tab is
            // highlighted.
            feeds.forEach { feed ->
                val isCurrent = feed == currentFeed
                Column(
                    modifier = Modifier
                        .clickableNoIndication { onFeed(feed) }
                        .padding(vertical = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = feed.kind,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            color = if (isCurrent) skin.ink else skin.faint
                        )
                        // Counts are looked up by feed URL, and a URL missing from feedCounts
                        // shows "0".
                        val count = feedCounts[feed.url] ?: 0
                        Text(
                            text = "$count",
                            modifier = Modifier.padding(start = 2.dp),
                            fontSize = 7.sp,
                            color = skin.faint
                        )
                    }
                    // The underline is always laid out and is transparent when the tab is not
                    // current, so every tab keeps the same height and switching feeds does not
                    // shift the row.
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(18.dp)
                            .height(2.dp)
                            .background(
                                if (isCurrent) skin.accent2 else Color.Transparent,
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }
    }
}

/*
 * Builds the top header card of the notice screen in Jetpack Compose: a title and today's date
 * beside a download button, a tappable search field, and a row holding a mode tab pill and a count
 * of new notices. Every color comes from the RedesignSkin passed in, and separate alpha values are
 * used when skin.dark is set. The header holds no state of its own; each tap goes back to the
 * caller through onMode, onNew, onDownloads or onSearch. Both weekday arrays are indexed Monday
 * first, matching java.time's DayOfWeek numbering minus one.
 */
/**
 * Indexed by DayOfWeek value minus 1, so Monday is 0 and Sunday is 6.
 */
@JvmField

/**
 * Uses the same Monday-first order and indexing as weekdayAbbreviations.
 */
@JvmField

@Composable
fun SlateHeader(
    skin: RedesignSkin,
    noticeCount: Int,
    extra: Int,
    tab: Int,
    onMode: (Int) -> Unit,
    onNew: () -> Unit,
    onDownloads: () -> Unit,
    onSearch: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    val dark = skin.dark
    // Reads the system clock in the default time zone on each recomposition, so the shown date
    // only changes when the header recomposes.
    val today = LocalDate.now()
    val y = today.getYear()
    val m = today.getMonthValue()
    val d = today.getDayOfMonth()
    val wk = today.getDayOfWeek().getValue()
    // getValue() runs from 1 for Monday to 7 for Sunday, so a Wednesday gives 3, then index 2,
    // which is "WED".
    val dow = weekdayAbbreviations[wk - 1]
    val cardModifier = modifier.fillMaxWidth()
    // The backdrop and the column get the same modifier, so both take the same full width from the
    // parent.
    SlateBackdrop(cardModifier, skin, RoundedCornerShape(20.dp))
    Column(modifier = cardModifier
        .padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 4.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = "公告", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = skin.ink, letterSpacing = (-0.8).sp)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "NOTICE \u00B7 HNIT", fontSize = 6.5.sp, color = skin.faint, letterSpacing = 1.6.sp, fontWeight = FontWeight.Medium)
            }
            // The weighted spacer takes all leftover width and pushes the date and download button
            // to the right edge.
            Spacer(modifier = Modifier.weight(1.0f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The month is left unpadded and the day is padded to two digits, so March 5 shows
                // as "3.05".
                Text(text = "${m}.${d.toString().padStart(2, '0')}", fontSize = 7.5.sp, color = skin.muted, letterSpacing = 0.6.sp)
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "$dow / $y", fontSize = 6.sp, color = skin.faint, letterSpacing = 1.2.sp)
            }
            Spacer(modifier = Modifier.width(7.dp))
            DownloadButton(skin, onDownloads, Modifier.size(26.dp), skin.line, Color.White.copy(alpha = if (dark) 0.08f else 0.44f))
        }
        // Clip comes before background so the fill follows the 11dp corners. Clickable comes
        // before the inner padding, so the whole 34dp field, padding included, responds to taps.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(34.dp)
            .clip(RoundedCornerShape((11).dp))
            .background(if (dark) Color.White.copy(alpha = 0.08f) else skin.surface)
            .border(0.8.dp, skin.lineStrong, RoundedCornerShape((11).dp))
            .plainClickable(onSearch)
            .padding(start = 11.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            SearchIcon(Color(0xFF868991), 12.dp)
            Text(text = "搜索公告、附件或关键词", modifier = Modifier.weight(1.0f), color = skin.muted, fontSize = 10.sp)
            // The "/" badge has no click handler of its own, so taps on it reach the field's
            // onSearch.
            Box(modifier = Modifier
                .size(26.dp, 26.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (dark) Color.White.copy(alpha = 0.08f) else Color(0xFFF7F7F4))
                .border(0.8.dp, skin.line, RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
                Text(text = "/", fontSize = 10.sp, color = skin.muted)
            }
        }
        // Thin divider under the search field
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 3.dp)
            .height(1.dp)
            .background(skin.line))
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The 999dp radius rounds the fixed 26dp-high pill into a capsule. After the 2dp
            // padding, the tab content has an area of 152 by 22 dp.
            BoxWithConstraints(modifier = Modifier
                .height(26.dp)
                .width(156.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = if (dark) 0.06f else 0.46f))
                .border(0.8.dp, skin.lineStrong, RoundedCornerShape(999.dp))
                .padding(2.dp)) {
                // The current tab index and onMode are passed straight through, so the selected
                // tab is whatever the caller supplies.
                slateTabContent(tabIndex = tab, skin = skin, onMode = onMode)
            }
            Spacer(modifier = Modifier.weight(1.0f))
            // The dot and the count form one tap target that calls onNew.
            Row(modifier = Modifier.plainClickable(onNew),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                StatusDot(skin.amber70, 4.dp)
                Text(text = "$noticeCount 条新", fontSize = 8.sp, color = skin.inkSoft, fontWeight = FontWeight.Medium, letterSpacing = 0.3.sp)
            }
        }
    }
}

/*
 * Shared pieces for the notice screens: Compose parts that draw a source filter bar, tags and dots
 * in colors taken from a RedesignSkin, plus plain string helpers that turn notice dates, college
 * names and URLs into short labels. A skin reaches a composable either as a parameter or through
 * LocalRedesignSkin, which must be provided higher in the tree than any reader. Both date helpers
 * go through parseDateOrNull and fall back to the raw text when it fails. The NoticeStyle
 * extensions pick sizes and colors by the enum's ordinal.
 */

@Composable
private fun NoticeTag(
    skin: RedesignSkin,
    text: String,
    solid: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // fillMaxSize makes the tag fill whatever space the caller's modifier allows, so the whole box
    // takes the click, not just the text. When solid is true the text is white; otherwise it uses
    // the skin's secondary color.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickableNoIndication(onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            fontSize = 9.5.sp,
            fontWeight = FontWeight.SemiBold,
            color = if (solid) Color.White else skin.secondaryText,
            letterSpacing = 0.3.sp,
        )
    }
}

@Composable
fun SourceFilterRow(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    sortNewestFirst: Boolean,
    onOpenMenu: () -> Unit,
    onSort: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .applyRedesignSkin(skin)
            .height(40.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .height(28.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White.copy(alpha = if (skin.isDark) 0.06f else 0.56f))
                .border(0.8.dp, skin.chipBorder, RoundedCornerShape(9.dp))
                .clickableNoIndication(onOpenMenu)
                .padding(start = 7.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(skin.dotFill)
                    .border(1.dp, skin.dotBorder, RoundedCornerShape(2.dp)),
            )
            Text(
                text = current.label,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.SemiBold,
                color = skin.primaryText,
                letterSpacing = 0.2.sp,
            )
            Text(
                text = counts[current]?.toString() ?: "0",
                fontSize = 7.5.sp,
                fontWeight = FontWeight.SemiBold,
                color = skin.tertiaryText,
            )
            Text("⌄", fontSize = 8.sp, color = skin.secondaryText)
        }

        // The weighted spacer takes all leftover width and pushes the sort toggle to the end of
        // the row.
        Spacer(Modifier.weight(1f))
        // This only reports the tap. The caller must flip sortNewestFirst, and the label follows
        // it on the next composition.
        Text(
            text = if (sortNewestFirst) "最新 ↓" else "最早 ↑",
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            color = skin.secondaryText,
            modifier = Modifier.clickableNoIndication(onSort),
        )
    }
}

// Leaves the modifier unchanged.
@Composable
fun Modifier.emptyCardSlot(skin: RedesignSkin, shape: RoundedCornerShape?): Modifier =
    this

fun relativeDateLabel(text: String): String {
    // Text that cannot be parsed is shown as given.
    val date = parseDateOrNull(text) ?: return text
    // This uses the system clock and default zone, so the label changes at local midnight. Future
    // dates and older days get month and day with no year, e.g. March 5 becomes 3月5日.
    val today = LocalDate.now()
    return when (date) {
        today -> "今天"
        today.minusDays(1) -> "昨天"
        else -> "${date.monthValue}月${date.dayOfMonth}日"
    }
}

fun dayOfMonthLabel(text: String): String {
    val date = parseDateOrNull(text)
    if (date != null) {
        // The day is zero-padded to two digits, so the 5th becomes 05.
        return date.dayOfMonth.toString().padStart(2, '0')
    }
    // The fallback keeps the last two characters, and text shorter than two characters is returned
    // whole.
    return text.takeLast(2)
}

fun collegeShortName(name: String): String {
    // Only the part before the first 与 is kept (the whole name if there is none). A trailing 学院 is
    // then stripped and the result capped at six characters, e.g. ABCDEFGH学院 gives ABCDEF, while
    // X与Y学院 gives X.
    val pureName = name.substringBefore("与")
    val shortName = pureName.removeSuffix("学院")
    return if (shortName.length > 6) shortName.take(6) else shortName
}

fun noticeDocNumber(item: NoticeListItem, isSchoolNotice: Boolean, schoolLabel: String): String {
    if (item.external) {
        return "校外媒体 · 转载"
    }
    val hash = item.url.hashCode()
    // abs(Int.MIN_VALUE) stays negative, so that one hash maps to 0. The result always lies in
    // 100..959, e.g. hash -1234 gives 1234 % 860 = 374, so seq is 474.
    val seq = 100 + (if (hash == Int.MIN_VALUE) 0 else kotlin.math.abs(hash)) % 860
    // isSchoolNotice takes priority, and schoolLabel is checked only when it is false.
    return when {
        isSchoolNotice -> "院字〔2026〕${seq} 号"
        schoolLabel == "校园新闻" || schoolLabel == "媒体湖工" -> "湖工宣〔2026〕${seq} 号"
        else -> "湖工院〔2026〕${seq} 号"
    }
}

@Composable
fun ColorDot(color: Color, size: Dp = 5.dp, borderColor: Color? = null) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(color)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, CircleShape) else Modifier),
    )
}

// Branches follow the declaration order of NoticeStyle.
fun NoticeStyle.styleHeight(): Dp = when (ordinal) {
    3 -> 112.dp
    4 -> 130.dp
    5 -> 138.dp
    6 -> 102.dp
    // Several ordinals share the compact height, and any unlisted ordinal, including 0 to 2, gets
    // 200.dp.
    7, 8, 10, 11 -> 69.dp
    9 -> 124.dp
    else -> 200.dp
}

// Branches follow the declaration order of NoticeStyle.
fun NoticeStyle.styleColor(): Color = when (ordinal) {
    3 -> Color(0xFF7C6A8E)
    4 -> Color(0xFFA33B2A)
    5 -> Color(0xFF7A5AF8)
    // Ordinal 9 shares the compact styles' color despite its taller height, while 6 and unlisted
    // ordinals fall to the dark default.
    7, 8, 9, 10, 11 -> Color(0xFF0F766E)
    else -> Color(0xFF141519)
}
