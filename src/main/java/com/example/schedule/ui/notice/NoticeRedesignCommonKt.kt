/*
 * Builds the colours and date labels that the notice screens share. redesignSkinFor picks a
 * RedesignSkin palette from the notice style and whether the background is dark. LocalRedesignSkin
 * is the composition slot that carries such a skin down the tree, and reading it with no value
 * provided throws. sourceColor gives each notice source an accent colour per style. The date
 * helpers all parse ISO text through parseDateOrNull, so malformed input gives an empty string or
 * null rather than an exception, and the lookup arrays are zero-indexed in January-first and
 * Monday-first order.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

// Gives the modifier back unchanged, so it can also stand inside a modifier chain.
internal fun Modifier.applyRedesignSkin(skin: RedesignSkin): Modifier = this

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
