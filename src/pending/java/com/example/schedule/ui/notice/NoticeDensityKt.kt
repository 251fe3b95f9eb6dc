/*
 * Draws the pill-styled controls for a notice list screen: a department feed panel, a header for
 * the combined list, and a three-way density mode switch. DeptFeedPanel lays out a horizontal
 * strip of items above a row of feed chips, and clicks go back to the caller through onItemClick
 * and onFeedClick. DensityModeTabs places one animated indicator pill behind three equal ModeTab
 * slots. Each tab reports its fixed mode number through onModeSelected. Nothing here keeps
 * selection state: the caller owns selectedFeed and mode and recomposes with new values.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed

/**
 * The huge corner radius gets clamped by the shape to half the shorter side, so every component
 * using it renders as a full capsule whatever its height.
 */
val PillShape = RoundedCornerShape(999.dp)

/**
 * Shows a 50dp scrolling strip with one entry per element of items, then a 34dp row of feed chips
 * taken from site.feeds, in the order that list gives them.
 */
@Composable
fun DeptFeedPanel(
    skin: RedesignSkin,
    items: List<NoticeListItem>,
    site: DepartmentSite,
    selectedFeed: DeptFeed,
    feedCounts: Map<String, Int>,
    onItemClick: (NoticeListItem) -> Unit,
    onFeedClick: (DeptFeed) -> Unit,
) {
    val columnModifier = Modifier.fillMaxWidth()
    // The skin modifier's result is not applied to the column.
    columnModifier.applyRedesignSkin(skin)
    Column(
        modifier = columnModifier,
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(items) { item ->
                DepartmentItemsBuilder(
                    skin = skin,
                    site = site,
                    onClick = { onItemClick(item) },
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(34.dp).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            site.feeds.forEach { feed ->
                val active = feed == selectedFeed
                Row(
                    modifier = Modifier
                        .height(26.dp)
                        .clip(PillShape)
                        .background(if (active) skin.accent else skin.surface.copy(alpha = if (skin.dark) 0.10f else 0.86f))
                        .border(0.8.dp, if (active) skin.accent else skin.line, PillShape)
                        .clickableNoIndication { onFeedClick(feed) }
                        .padding(horizontal = 11.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(feed.kind, color = if (active) Color.White else skin.muted, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    // Counts are looked up by the feed's url, and a feed with no entry shows 0, so
                    // a missing key never hides the chip.
                    Text((feedCounts[feed.url] ?: 0).toString(), color = if (active) Color.White.copy(alpha = 0.72f) else skin.faint, fontSize = 7.sp)
                }
            }
        }
    }
}

/**
 * Shows a 34dp row with an accent dot and a label on the left and the item count on the right,
 * rendered as count followed by the unit text.
 */
@Composable
fun AllItemsHeader(skin: RedesignSkin, count: Int) {
    val columnModifier = Modifier.fillMaxWidth()
    // The skin modifier's result is not applied to the column.
    columnModifier.applyRedesignSkin(skin)
    Column(
        modifier = columnModifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(34.dp).padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(skin.accent))
            Spacer(modifier = Modifier.width(7.dp))
            Text("全部栏目 · 按发布时间排序", color = skin.muted, fontSize = 9.sp)
            // A weighted spacer takes up all leftover width, so the count text is pushed to the
            // far right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text("$count 条", color = skin.faint, fontSize = 8.sp)
        }
    }
}

/**
 * Shows one tappable slot of the mode switch. It has no background of its own and relies on the
 * indicator pill drawn behind it by DensityModeTabs.
 */
@Composable
fun ModeTab(
    style: NoticeStyle,
    skin: RedesignSkin,
    title: String,
    count: Int,
    active: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // In FLASH style the active title uses the ink color, and in every other style it uses white.
    // The contrast therefore depends on the indicator color behind it.
    val activeTitle = if (style == NoticeStyle.FLASH) skin.ink else Color.White
    val titleColor by animateColorAsState(
        targetValue = if (active) activeTitle else skin.muted,
        animationSpec = tween(180),
        label = "densityModeTitle",
    )
    // Both colors crossfade over 180ms when active changes, while the font weight switches at once
    // between Black and SemiBold.
    val countColor by animateColorAsState(
        targetValue = if (active) (if (style == NoticeStyle.FLASH) skin.accent else Color.White.copy(alpha = 0.76f)) else skin.faint,
        animationSpec = tween(180),
        label = "densityModeCount",
    )
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(PillShape)
            .clickableNoIndication(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = titleColor,
            fontSize = 10.5.sp,
            fontWeight = if (active) FontWeight.Black else FontWeight.SemiBold,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(count.toString(), color = countColor, fontSize = 7.5.sp)
    }
}

/**
 * Switches between the modes 0, 1 and 2 using three tabs of equal width. Any other value for mode
 * leaves every tab inactive and puts the indicator at slot 0.
 */
@Composable
fun DensityModeTabs(
    style: NoticeStyle,
    skin: RedesignSkin,
    mode: Int,
    counts: DensityCounts,
    onModeSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val selectedIndex = when (mode) {
        1 -> 2
        2 -> 1
        else -> 0
    }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(PillShape)
            .background(
                // Track tint depends on the style's position in NoticeStyle.
                when (style.ordinal) {
                    7 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFF3F4F6)
                    8 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFEEF1FB)
                    10 -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFF1F2FB)
                    // This ordinal ignores the dark flag and always tints with ink at 6% alpha.
                    // The other branches use white at 6% on dark skins.
                    11 -> skin.ink.copy(alpha = 0.06f)
                    else -> if (skin.dark) Color.White.copy(alpha = 0.06f) else Color(0xFFEEF1F6)
                },
            )
            .padding(2.dp),
    ) {
        // maxWidth is measured inside the 2dp padding, so the three slots split the inner track.
        // For example, a 304dp track gives 300dp inside, so each slot is 100dp.
        val slotWidth = maxWidth / 3
        // The offset animates over 220ms to slotWidth times selectedIndex. With 100dp slots, index
        // 2 slides the pill to 200dp.
        val indicatorOffset by animateDpAsState(slotWidth * selectedIndex, tween(220), label = "densityModeIndicator")
        // The pill is placed before the Row, so it draws underneath the tab labels.
        ModeIndicatorPill(
            style = style,
            skin = skin,
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(slotWidth)
                .fillMaxHeight(),
        )
        // Each tab is hard-wired to its own mode number and active check, so the order of the
        // labels and the mode numbers must stay in step.
        Row(modifier = Modifier.fillMaxSize()) {
            ModeTab(style, skin, "全部", counts.active, mode == 0, Modifier.weight(1f)) { onModeSelected(0) }
            ModeTab(style, skin, "待办", counts.todo, mode == 1, Modifier.weight(1f)) { onModeSelected(1) }
            ModeTab(style, skin, "完成", counts.done, mode == 2, Modifier.weight(1f)) { onModeSelected(2) }
        }
    }
}
