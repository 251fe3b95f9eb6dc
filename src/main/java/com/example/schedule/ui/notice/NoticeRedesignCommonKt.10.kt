/*
 * Shared pieces for the notice screens: Compose parts that draw a source filter bar, tags and dots
 * in colors taken from a RedesignSkin, plus plain string helpers that turn notice dates, college
 * names and URLs into short labels. A skin reaches a composable either as a parameter or through
 * LocalRedesignSkin, which must be provided higher in the tree than any reader. Both date helpers
 * go through parseDateOrNull and fall back to the raw text when it fails. The NoticeStyle
 * extensions pick sizes and colors by the enum's ordinal.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import java.time.LocalDate

@Composable
internal fun NoticeTag(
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
            color = if (solid) Color.White else skin.inkSoft,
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
                .background(Color.White.copy(alpha = if (skin.dark) 0.06f else 0.56f))
                .border(0.8.dp, skin.line, RoundedCornerShape(9.dp))
                .clickableNoIndication(onOpenMenu)
                .padding(start = 7.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(skin.accent)
                    .border(1.dp, skin.accentDeep, RoundedCornerShape(2.dp)),
            )
            Text(
                text = current.label,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.SemiBold,
                color = skin.ink,
                letterSpacing = 0.2.sp,
            )
            Text(
                text = counts[current]?.toString() ?: "0",
                fontSize = 7.5.sp,
                fontWeight = FontWeight.SemiBold,
                color = skin.faint,
            )
            Text("⌄", fontSize = 8.sp, color = skin.inkSoft)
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
            color = skin.inkSoft,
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
