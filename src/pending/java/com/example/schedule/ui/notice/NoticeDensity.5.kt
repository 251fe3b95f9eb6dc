/*
 * Builds the themed pieces of a dense notice screen: a source rail that crossfades between rail
 * modes, a scrollable chip row of notice sources, and small text atoms such as the badge, tag,
 * meta line, title and toolbar icons. DensityRail is the public entry point. It forwards the
 * caller's state and callbacks into NoticeSourceRail, so selection state stays with the caller.
 * The atoms share pillShape and take accent, muted, faint and ink colors from RedesignSkin, so
 * changing the skin restyles them all together.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed
import com.example.schedule.data.notice.NoticeSource

/**
 * A 999.dp corner radius is larger than half the height of every element that uses this shape
 * here, so the corners clamp to full semicircles and the result is a capsule at any size.
 */
private val pillShape = RoundedCornerShape(999.dp)

/** 公告行的 NEW 小标。 */
@Composable
private fun NewBadge(skin: RedesignSkin) {
    // Only horizontal padding is applied, so the badge height comes from the 9sp line height
    // around the 6.5sp text.
    Text(
        text = "NEW",
        color = Color.White,
        fontSize = 6.5.sp,
        lineHeight = 9.sp,
        fontWeight = FontWeight.ExtraBold,
        letterSpacing = 0.6.sp,
        modifier = Modifier
            .clip(pillShape)
            .background(skin.accent)
            .padding(horizontal = 4.dp),
    )
}


/**
 * The callbacks are renamed on the way down: onFeed becomes onSelectDept and onDept becomes
 * onSelectDeptSite. The content lambda passes mode rather than railMode, so during the 120 ms
 * linear crossfade the outgoing rail keeps drawing its old mode while the incoming rail draws the
 * new one.
 */
@Composable
fun DensityRail(
    style: NoticeStyle,
    skin: RedesignSkin,
    railMode: Int,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    deptSites: List<DepartmentSite>,
    deptSite: DepartmentSite,
    deptFeed: DeptFeed,
    feedCounts: Map<DeptFeed, Int>,
    onSelect: (NoticeSource) -> Unit,
    onDept: (DepartmentSite) -> Unit,
    onFeed: (DeptFeed) -> Unit,
) {
    // 分组目录切换时淡入淡出
    AnimatedContent(
        targetState = railMode,
        transitionSpec = { fadeIn(tween(120, easing = LinearEasing)) togetherWith
            fadeOut(tween(120, easing = LinearEasing)) },
        label = "densityRailSwitch",
    ) { mode ->
        NoticeSourceRail(
            style = style,
            skin = skin,
            railMode = mode,
            selected = current,
            activeFeed = deptFeed,
            counts = counts,
            deptCounts = feedCounts,
            deptSites = deptSites,
            activeSite = deptSite,
            onSelect = onSelect,
            onSelectDept = onFeed,
            onSelectDeptSite = onDept,
        )
    }
}


/**
 * Shows every NoticeSource entry, in enum order, as a chip in one horizontally scrolling row. The
 * chip equal to source is marked selected, and tapping any chip calls onSelectMobile with that
 * entry.
 */
@Composable
private fun SourceListColumn(
    style: NoticeStyle,
    skin: RedesignSkin,
    source: NoticeSource,
    sourceCounts: Map<NoticeSource, Int>,
    onSelectMobile: (NoticeSource) -> Unit,
) {
    val modifier = Modifier.fillMaxWidth()
    // 结果未接到 Column 的 modifier 上
    modifier.noticeRailBackground(skin)
    Column(modifier) {
        val mob = style == NoticeStyle.FLASH || style == NoticeStyle.VIOLET  // FLASH/VIOLET 行高 42dp
        // Side padding is 8.dp only for AURORA and 10.dp for every other style, with 5.dp between
        // chips.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (mob) 42.dp else 44.dp),
            contentPadding = PaddingValues(horizontal = if (style == NoticeStyle.AURORA) 8.dp else 10.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A source missing from sourceCounts shows a count of 0 instead of failing, so the map
            // only needs entries for sources that have notices.
            items(NoticeSource.entries) { item ->
                DensitySourceChip(style, skin, item, sourceCounts[item] ?: 0, item == source) { onSelectMobile(item) }
            }
        }
    }
}

/** 标签胶囊。 */
@Composable
private fun NoticeTag(
    label: String,
    color: Color,
    skin: RedesignSkin,
    maxWidth: Dp = 180.dp,
    fontSize: TextUnit = 8.sp,
) {
    // Text wider than maxWidth (180.dp by default) is cut to one line with an ellipsis. The fill
    // reuses the text color at alpha 0.2 on dark skins and 0.1 on light skins, so each tag sits on
    // a faint wash of its own hue.
    Text(
        text = label,
        color = color,
        fontSize = fontSize,
        lineHeight = 11.sp,
        fontWeight = FontWeight.ExtraBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .widthIn(max = maxWidth)
            .clip(pillShape)
            .background(color.copy(alpha = if (skin.isDark) 0.2f else 0.1f))
            .padding(horizontal = 5.dp),
    )
}

/** 元信息行：有前缀时先显示加粗前缀和分隔点，再显示正文。 */
@Composable
private fun NoticeMetaLine(skin: RedesignSkin, prefix: String?, text: String) {
    // With prefix "Lab" and text "Seminar" the line reads Lab  ·  Seminar: the prefix is bold in
    // accent, the dot is faint and the body is muted. When prefix is null, only the muted body is
    // appended.
    val line = buildAnnotatedString {
        if (prefix != null) {
            withStyle(SpanStyle(color = skin.accent, fontWeight = FontWeight.ExtraBold)) { append(prefix) }
            withStyle(SpanStyle(color = skin.faint)) { append("  ·  ") }
        }
        withStyle(SpanStyle(color = skin.muted)) { append(text) }
    }
    // The line is one line at full width, so a long body is truncated at the right edge instead of
    // wrapping under the prefix.
    Text(
        line,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 8.5.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** 页面标题，可选渐变字。 */
@Composable
private fun DensityTitle(skin: RedesignSkin, title: String, gradient: Boolean = false) {
    if (gradient) {
        // The gradient runs from accent through accentAlt to a fixed third color. This branch sets
        // no lineHeight, unlike the 22sp of the plain branch, so the two variants can differ in
        // height.
        Text(
            title,
            style = TextStyle(
                brush = Brush.linearGradient(listOf(skin.accent, skin.accentAlt, Color(0xFF4F8BFF))),
                fontSize = 21.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = (-0.4).sp,
            ),
        )
    } else {
        Text(
            title,
            color = skin.ink,
            fontSize = 21.sp,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = (-0.4).sp,
        )
    }
}

/** 搜索与下载历史两个图标按钮。 */
@Composable
private fun NoticeToolbarActions(
    skin: RedesignSkin,
    onSearch: () -> Unit,
    onDownloads: () -> Unit,
    compact: Boolean = false,
) {
    // Both buttons get the same compact flag, so they always change size together.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DensityIconButton(skin, Icons.Outlined.Search, "搜索公告", onSearch, compact)
        DensityIconButton(skin, Icons.Outlined.FileDownload, "下载历史", onDownloads, compact)
    }
}
