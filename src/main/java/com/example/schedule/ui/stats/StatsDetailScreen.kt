/*
 * Renders the detail page for one subject's class statistics from the state that
 * StatsDetailViewModel publishes: a header, a totals card, weekly and monthly bar charts, and one
 * card per class record. All data flows one way, from the view model's state into the composables;
 * the screen keeps no state of its own beyond the list's scroll position. The private BarChart
 * draws bars on a Canvas and lays out a Row of labels beneath it, with both split into equal-width
 * slots so each label sits under its bar. The subject's colour is worked out once and shared by
 * the stripe, the bars and the per-record hours badge.
 */
package com.example.schedule.ui.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.ClassTime
import com.example.schedule.util.NamePalette
import kotlin.math.max

@Composable
fun StatsDetailScreen(
    navController: NavController,
    viewModel: StatsDetailViewModel = hiltViewModel()
) {
    // The state is collected in a lifecycle-aware way, so the whole list recomposes whenever the
    // view model emits a new state and collection pauses while the screen is not at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val tint = NamePalette.tintForHue(state.hue)
    // Dark backgrounds take the bright variant of the tint and light ones take the deep variant,
    // which keeps the subject colour readable on either theme.
    val subjectColor = if (isBackgroundDark()) tint.bright else tint.deep
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .overscrollBounce()
            .verticalScrollBarLazy(listState, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        item {
            Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back arrow pops the navigation back stack. The clip comes before clickable
                // so the press ripple is rounded, and the padding comes after it so the tap area
                // includes the padding.
                Text("‹", modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable { navController.popBackStack() }.padding(horizontal = 12.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.primary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(4.dp))
                Column {
                    // When no subject is loaded, a generic title is shown instead of a name.
                    Text(state.subject?.name ?: "学科详情", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall,
                        maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(state.rangeLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                }
            }
        }

        // The subject is copied into a local val because a delegated state property cannot be
        // smart-cast, and the branches below need a non-null subject.
        val s = state.subject
        if (s == null) {
            item { GlassCard { Text("暂无该学科数据", color = MaterialTheme.colorScheme.onSurface) } }
        } else {
            // 1) 大卡片：累计课时
            item {
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.width(5.dp).height(64.dp).clip(RoundedCornerShape(3.dp)).background(subjectColor))
                        Spacer(Modifier.width(14.dp))
                        Column(Modifier.weight(1f)) {
                            Text("${s.hours}", color = MaterialTheme.colorScheme.primary, fontSize = 38.sp, fontWeight = FontWeight.Bold)
                            Text("累计课时 · ${state.rangeLabel}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                        }
                        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(toQuirkFreeText("📚 上课 ${s.sessions} 次"), style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
                            // Clamping the divisor to at least 1 avoids dividing by zero. For
                            // example, 12 hours over 5 sessions gives 2.4, and 0 sessions simply
                            // shows the hours themselves.
                            val avg = s.hours.toFloat() / max(1, s.sessions)
                            Text(toQuirkFreeText("⏱ 每次 %.1f 课时".format(avg)), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }

            // 2) 每周课时变化（第 1..N 周）
            item {
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(toQuirkFreeText("📈 每周课时变化"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.height(10.dp))
                        if (s.weeklyHours.isEmpty()) {
                            Text("暂无数据", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        } else {
                            // Calling max() on the keys would throw on an empty map, which is why
                            // the isEmpty check above must stay in front of it.
                            val maxWeek = s.weeklyHours.keys.max()
                            // The range runs from week 1 to the highest week present, so weeks
                            // with no classes still get a bar. For example, {2:4, 5:2} becomes
                            // values [0,4,0,0,2] with labels 1 to 5.
                            val weekIdx = (1..maxWeek).toList()
                            val values = weekIdx.map { s.weeklyHours[it] ?: 0 }
                            val labels = weekIdx.map { "$it" }
                            // Passing the unit "周" is what makes BarChart choose the week wording
                            // for its caption.
                            BarChart(values = values, labels = labels, color = subjectColor, unit = "周")
                        }
                    }
                }
            }

            // 3) 每月课时变化
            item {
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(toQuirkFreeText("🗓 每月课时变化"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.height(10.dp))
                        if (s.monthlyHours.isEmpty()) {
                            Text("暂无数据", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        } else {
                            // Values and keys come from the same map, so they are walked in the
                            // same order and label i always matches value i. The bars follow the
                            // map's own iteration order.
                            val values = s.monthlyHours.values.toList()
                            // Only the month number appears in a label; the year is not shown.
                            val labels = s.monthlyHours.keys.map { "${it.monthValue}月" }
                            BarChart(values = values, labels = labels, color = subjectColor)
                        }
                    }
                }
            }

            // 4) 上课记录
            item {
                Text(toQuirkFreeText("📖 上课记录（${s.records.size} 次）"), style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 4.dp, top = 4.dp))
            }
            // Records are emitted by index, one lazy item each, so only the visible cards are
            // composed.
            items(s.records.size) { i ->
                val rec = s.records[i]
                GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 16.dp, padding = 12.dp) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // 日期块
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                            Text("${rec.date.monthValue}/${rec.date.dayOfMonth}",
                                style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, which lines
                            // up with weekLabels after its empty slot at index 0.
                            Text("${weekLabels[rec.date.dayOfWeek.value]} · 第${rec.week}周",
                                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                        }
                        Spacer(Modifier.width(12.dp))
                        // 课程详情块
                        Column(Modifier.weight(1f)) {
                            Text(
                                rec.name,
                                style = MaterialTheme.typography.bodyLarge,
                                fontWeight = FontWeight.Medium
                            )
                            // 节次/时间/地点/老师，单行省略
                            val detail = buildString {
                                append("第${rec.startSection}-${rec.endSection}节")
                                // Only the text before the first dash of the formatted section
                                // range is kept, which is the start time. If there is no dash, the
                                // whole string is kept.
                                val start = ClassTime.formatSectionRange(rec.startSection).substringBefore("-")
                                // Only the first five characters of the end time's string form are
                                // kept. For example, an end time that prints as 09:35:00 is shown
                                // as 09:35.
                                val end = ClassTime.getSectionEnd(rec.endSection).toString().substring(0, 5)
                                append(" · $start-$end")
                                // A blank location or teacher is left out entirely, so the line
                                // never ends with an empty separator.
                                if (rec.location.isNotBlank()) append(" · ${rec.location}")
                                if (rec.teacher.isNotBlank()) append(" · ${rec.teacher}")
                            }
                            Text(
                                text = detail,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        // 右侧竖排「课时数 / 课时」
                        Text(
                            "${rec.sessionHours}\n课时",
                            color = subjectColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(subjectColor.copy(alpha = 0.12f))
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                        )
                    }
                }
            }
            // The trailing spacer lets the last record scroll clear of the screen's bottom edge.
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
}

/**
 * Index 0 is left empty so that ISO day numbers 1 to 7 can index the list directly.
 */
private val weekLabels = listOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

/** 柱状图：值为课时（周课时 / 月课时），相同宽度，X轴标签对应，下方说明 */
@Composable
private fun BarChart(
    values: List<Int>,
    labels: List<String>,
    color: Color,
    unit: String = ""
) {
    // Clamping to at least 1 keeps the height division safe when every value is zero or the list
    // is empty. In that case the caption reports a peak of 1.
    val maxV = max(1, values.maxOrNull() ?: 0)
    Column(Modifier.fillMaxWidth()) {
        Canvas(modifier = Modifier.fillMaxWidth().height(96.dp)) {
            val w = size.width
            val h = size.height
            // Each value gets a slot of width w / n, and the bar fills 60% of it. For example,
            // with w = 300 and 5 values, step is 60 and barW is 36.
            val barW = w / values.size * 0.6f
            val step = w / values.size
            values.forEachIndexed { i, v ->
                val barH = (v.toFloat() / maxV) * (h - 6f)
                // The leftover 40% of the slot is split evenly on both sides to centre the bar. In
                // the example above, bar 2 starts at 120 + 12 = 132.
                val left = step * i + (step - barW) / 2f
                drawRoundRect(
                    color = if (v > 0) color else color.copy(alpha = 0.15f),
                    topLeft = Offset(left, h - max(4f, barH)),
                    size = Size(barW, max(4f, barH)),
                    cornerRadius = CornerRadius(4f, 4f)
                )
            }
        }
        // X轴标签与柱子对齐（相同宽度）
        Row(Modifier.fillMaxWidth()) {
            // Each label gets weight 1f in a full-width Row, so the labels get the same equal
            // slots as the Canvas bars and stay centred under them.
            labels.forEachIndexed { i, lab ->
                val active = values.getOrNull(i) ?: 0
                Text(lab, Modifier.weight(1f), textAlign = TextAlign.Center, fontSize = 9.sp, maxLines = 1,
                    color = if (active > 0) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f))
            }
        }
        Spacer(Modifier.height(2.dp))
        Text(
            text = if (unit == "周") "横轴：周次（峰值 ${maxV} 课时/周）" else "横轴：月份（峰值 ${maxV} 课时/月）",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
