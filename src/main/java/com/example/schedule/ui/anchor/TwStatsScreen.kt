/*
 * Renders a vocabulary-study statistics screen: a summary card of totals, a 17-week activity
 * heatmap with a legend, a list of recent daily records, and two reset actions. TwStatsScreen
 * reads statsState and hubState from TwViewModel and passes the day list down to heatmap and
 * dayHistory, which only draw what they receive. Both helpers and the summary card turn
 * millisecond totals into minute text through formatDuration. The full-data clear is guarded by a
 * confirmation dialog whose visibility is a local state flag, while the progress reset runs
 * directly from its button.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwDayEntity
import com.example.schedule.data.tw.TwTime
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Lays out 119 day cells as 17 vertical columns of 7, oldest at top-left and today at
 * bottom-right, shading each by that day's new plus review count relative to the busiest day in
 * the list. Columns start at startDay, not at a fixed weekday, so a row does not map to a
 * particular day of the week.
 */
@Composable
fun heatmap(list: List<TwDayEntity>) {
    // Read on every recomposition rather than remembered, so the window moves forward when the
    // screen recomposes after midnight.
    val todayEpochDay = TwTime.epochMillisToEpochDay(System.currentTimeMillis())
    // 17 week columns of 7 days each, ending today
    val startDay = todayEpochDay - 17 * 7 + 1
    // Gives constant-time lookup per cell; if two entries share an epochDay, associateBy keeps the
    // last one.
    val map = remember(list) { list.associateBy { it.epochDay } }
    // Coerced to at least 1 and defaulting to 1 for an empty list, so the division in the alpha
    // formula never divides by zero.
    val maxCount = remember(list) { list.maxOfOrNull { it.newCount + it.reviewCount }?.coerceAtLeast(1) ?: 1 }
    val cellSize = 13.0
    val gap = 3.0
    Row(horizontalArrangement = Arrangement.spacedBy(gap.dp), verticalAlignment = Alignment.Top) {
        for (column in 0..<17) {
            Column(verticalArrangement = Arrangement.spacedBy(gap.dp), horizontalAlignment = Alignment.Start) {
                for (row in 0..<7) {
                    // Days run down a column first, then across to the next column, so consecutive
                    // days sit one under another.
                    val epochDay = startDay + column * 7 + row
                    val record = map[epochDay]
                    val count = if (record != null) record.newCount + record.reviewCount else 0
                    // Active cells scale linearly from 0.22 to 1.0. For example, with maxCount 20
                    // and count 5, alpha is 0.22 + 0.78 × 0.25 = 0.415. Empty cells use the
                    // divider colour below, so their 0.08 value is never drawn.
                    val alpha = if (count <= 0) 0.08f else (0.22f + 0.78f * (count.toFloat() / maxCount)).coerceIn(0.22f, 1.0f)
                    Box(
                        modifier = Modifier
                            .size(cellSize.dp)
                            .clip(RoundedCornerShape(3.5.dp))
                            .background(
                                if (count <= 0) TwColors.dividerColor()
                                else TwColors.primaryColor.copy(alpha = alpha)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Draws one row per entry in the order the list is given, showing date, counts and duration, each
 * followed by a 1 dp divider line. It uses a plain Column, so every entry is composed at once; the
 * caller keeps the list short.
 */
@Composable
fun dayHistory(list: List<TwDayEntity>) {
    // Remembered so the formatter is built once rather than on each recomposition; the pattern
    // shows month and day only, without the year.
    val dateFormatter = remember { DateTimeFormatter.ofPattern("MM-dd") }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows a placeholder message instead of rows.
        if (list.isEmpty()) {
            emptyState("还没有学习记录", "完成一组练习后这里会出现统计")
        } else {
            for (day in list) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 9.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        LocalDate.ofEpochDay(day.epochDay).format(dateFormatter),
                        modifier = Modifier.width(52.dp),
                        color = TwColors.iconColor(),
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Takes the remaining width via weight so the date and duration columns keep
                    // their natural size on either side.
                    Text(
                        "新 ${day.newCount} · 复习 ${day.reviewCount} · 错 ${day.wrongCount}",
                        modifier = Modifier.weight(1.0f),
                        color = TwColors.highlightColor(),
                        fontSize = 11.5.sp
                    )
                    Text(
                        formatDuration(day.spendMs),
                        color = TwColors.highlightColor(),
                        fontSize = 11.sp
                    )
                }
                // Drawn after every row, including the last one.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(TwColors.dividerColor())
                )
            }
        }
    }
}

/**
 * Screen entry point. It collects the view model's stats and hub flows as lifecycle-aware state
 * and builds a lazy list of four items: summary card, heatmap card, recent history, and reset
 * actions. The confirmation dialog sits outside the gradient background so it overlays the whole
 * screen.
 */
@Composable
fun TwStatsScreen(navController: NavController, model: TwViewModel = hiltViewModel<TwViewModel>()) {
    val statsState = model.statsState.collectAsStateWithLifecycle()
    val hubState = model.hubState.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Held with remember, so the dialog's open state is not kept if the composable leaves
    // composition.
    val showDialog = remember { mutableStateOf(false) }
    twBackground {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back action pops the navigation back stack.
            topBar("学习统计", "FSRS 记忆曲线 · 每日记录", { navController.popBackStack() })
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .overscrollBounce()
                    .verticalScrollBarLazy(listState, color = TwColors.primaryColor.copy(alpha = 0.35f)),
                state = listState,
                contentPadding = PaddingValues(bottom = 28.dp),
                reverseLayout = false
            ) {
                // A null key makes the list use positional keys for each of the fixed items.
                item(null) {
                    TwCard(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        radius = 18f
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier.weight(1.0f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text("累计学习", color = TwColors.highlightColor(), fontSize = 11.sp)
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    Text(
                                        statsState.value.learned.toString(),
                                        color = TwColors.iconColor(),
                                        fontSize = 30.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // The total comes from hubState while the learned count comes
                                    // from statsState, so the two numbers can update at different
                                    // times.
                                    Text(
                                        " / ${hubState.value.total} 词",
                                        modifier = Modifier.padding(bottom = 4.dp),
                                        color = TwColors.highlightColor(),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.End
                            ) {
                                // Any non-positive streak shows the not-started text instead of a
                                // day count.
                                Text(
                                    if (statsState.value.streak > 0) "连续 ${statsState.value.streak} 天" else "还没开始",
                                    color = TwColors.primaryColor,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(
                                    "掌握 ${statsState.value.mastered} · 收藏 ${statsState.value.favorite}",
                                    color = TwColors.highlightColor(),
                                    fontSize = 10.5.sp
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(14.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            labelValue("累计错词", statsState.value.wrong.toString(), TwColors.backgroundColor, Modifier.weight(1.0f))
                            // Uses formatDuration, so the total is shown in whole minutes,
                            // truncated.
                            labelValue("累计时长", formatDuration(statsState.value.totalMs), TwColors.iconColor(), Modifier.weight(1.0f))
                            labelValue("练习场次", statsState.value.sessions.toString(), TwColors.tintColor, Modifier.weight(1.0f))
                        }
                    }
                }
                item(null, content = heatmapItem)
                item(null) {
                    TwCard(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        radius = 14f
                    ) {
                        // Receives the full day list; heatmap picks out only the days inside its
                        // 119-day window.
                        heatmap(statsState.value.days)
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("少", color = TwColors.highlightColor(), fontSize = 10.sp)
                            Spacer(modifier = Modifier.width(4.dp))
                            // These legend swatches use fixed alpha steps and are not derived from
                            // the alpha values that heatmap computes.
                            for (alpha in listOf(0.12f, 0.3f, 0.55f, 0.8f, 1.0f)) {
                                Box(
                                    modifier = Modifier
                                        .size(10.dp)
                                        .clip(RoundedCornerShape(3.dp))
                                        .background(TwColors.primaryColor.copy(alpha = alpha))
                                )
                                Spacer(modifier = Modifier.width(3.dp))
                            }
                            Spacer(modifier = Modifier.weight(1.0f))
                            // Counts active days across the whole days list, so it can include
                            // days older than the heatmap window.
                            val updatedDayCount = statsState.value.days.count { v -> v.newCount + v.reviewCount > 0 }
                            Text("共 $updatedDayCount 天有记录", color = TwColors.highlightColor(), fontSize = 10.sp)
                        }
                    }
                }
                // Passes only the final 14 entries, in whatever order the days list holds them.
                item(null, content = recentDaysItem)
                item(null) { dayHistory(statsState.value.days.takeLast(14)) }
                item(null, content = dataManagementItem)
                item(null) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Calls resetIndex immediately, with no confirmation step.
                        pillButton("重置词书进度（记忆曲线保留）", { model.resetIndex() }, Modifier.fillMaxWidth())
                        // Only opens the dialog; the actual clear happens in the dialog's confirm
                        // handler.
                        pillButton("清空全部单词学习数据", { showDialog.value = true }, Modifier.fillMaxWidth())
                        Text(
                            "清空会删除 FSRS 卡片、错词记录、收藏与笔记，不可恢复。",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = TwColors.highlightColor(),
                            fontSize = 10.5.sp
                        )
                    }
                }
            }
        }
    }
    // The dialog is composed only while the flag is true. Dismissing it or pressing cancel clears
    // the flag without touching any data.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button({
                    // resetAll is called before the dialog closes, in the same click handler.
                    model.resetAll()
                    showDialog.value = false
                }) { clearButton() }
            },
            dismissButton = { Button({ showDialog.value = false }) { cancelButton() } },
            title = { clearConfirmText() },
            text = { fsrsWarningText() }
        )
    }
}

/**
 * Minutes use integer division and are truncated. For example, 125000 ms gives "2 分", 59999 ms
 * gives the under-one-minute text, and zero or negative values give "0 分".
 */
fun formatDuration(ms: Long): String =
    if (ms <= 0) "0 分" else if (ms < 60000) "<1 分" else "${ms / 60000} 分"

// The list section headers and dialog labels of this screen.

private val heatmapItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("学习热力图", "近 17 周")
}

private val recentDaysItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("最近 14 天")
}

private val dataManagementItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("数据管理")
}

private val clearButton: @Composable RowScope.() -> Unit = {
    Text("清空", color = TwColors.backgroundColor)
}

private val cancelButton: @Composable RowScope.() -> Unit = {
    Text("取消")
}

private val clearConfirmText: @Composable () -> Unit = {
    Text("清空全部学习数据？")
}

/**
 * Carries the same warning as settings, worded slightly differently.
 */
private val fsrsWarningText: @Composable () -> Unit = {
    Text("FSRS 记忆曲线、错词、收藏、笔记、每日统计都会被删除，且无法恢复。")
}
