/*
 * Renders the lesson-statistics screen: a range selector, a total card with per-subject bars and
 * summary tiles, a this-week insight row, and one card per subject. StatsScreen reads StatsUiState
 * from the view model and is recomposed whenever that state changes. It passes derived lists and
 * colors down to subjectBars, insightCard, statTile and subjectCard, which only draw what they are
 * given. Subject colors come from one hue map built per subject list, so the bars, the subject
 * cards and two insight cards use the same color for the same subject. An intro progress value
 * drives the count-up of the total and the growth of the bars.
 */
package com.example.schedule.ui.stats

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.components.verticalScrollBar
import com.example.schedule.ui.game.GameCallback
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.NamePalette
import com.example.schedule.util.Oklch
import com.example.schedule.util.PageIntro
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Draws one labelled bar per subject with a positive count; zero or negative entries are skipped
 * entirely, but their index still lines up colors and names. The three lists are matched by index,
 * and a missing color or name falls back to Color.Unspecified or "".
 */
@Composable
fun subjectBars(
    values: List<Int>,
    colors: List<Color>,
    names: List<String>,
    modifier: Modifier = Modifier,
    barScale: Float = 1f,
) {
    // The first value is taken as the reference length, so bar lengths are relative to the first
    // entry; coerceAtLeast(1) keeps the division defined when the list is empty or starts with 0.
    val max = (values.firstOrNull() ?: 0).coerceAtLeast(1)
    // The percentage denominator is the sum of all values, floored at 1 so an all-zero list cannot
    // divide by zero. Example: values [10, 6, 4] give max 10 and h 20.
    val h = values.sum().coerceAtLeast(1)  // 总课时，用于百分比
    val isDark = isBackgroundDark()
    // The track is a faint tint of onSurfaceVariant, slightly stronger on a dark background so it
    // stays visible; subjectCard uses the same rule.
    val trackColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (isDark) 0.13f else 0.09f)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(13.dp)) {
        values.forEachIndexed { i, v ->
            if (v > 0) {
                // Continuing the example, v = 6 gives ratio 0.6 of the first bar's length.
                val ratio = v.toFloat() / max
                // And pct = 6 * 100 / 20 = 30, rendered below as " · 30%" because the format
                // rounds to whole percent.
                val pct = v.toFloat() * 100f / h.toFloat()
                val col = colors.getOrElse(i) { Color.Unspecified }
                val name = names.getOrElse(i) { "" }
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // 上行：色点 + 课名(1 行省略) + 课时 + 百分比
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            Modifier
                                .size(8.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(col)
                        )
                        Spacer(Modifier.width(8.dp))
                        // Weight 1 lets the name take the remaining width and ellipsize, so the
                        // count and percentage on the right are never pushed off.
                        Text(
                            name,
                            modifier = Modifier.weight(1f),
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            v.toString(),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = TextStyle(fontFeatureSettings = "tnum"),
                        )
                        Text(
                            " 课时", fontSize = 10.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            " · %.0f%%".format(pct),
                            fontSize = 11.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = TextStyle(fontFeatureSettings = "tnum"),
                        )
                    }
                    // 下行：柱
                    ProgressBar(
                        progress = (ratio * barScale).coerceIn(0f, 1f),
                        barColor = col,
                        trackColor = trackColor,
                        height = 10.dp,
                    )
                }
            }
        }
    }
}

/** 课进度条**/
@Composable
@JvmName("progressBar")
fun ProgressBar(
    progress: Float, barColor: Color, trackColor: Color, height: Dp
) {
    // The outer box is the full-width rounded track; the filled bar is drawn inside it from the
    // start edge.
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(999.dp))
            .background(trackColor)
    ) {
        // At exactly 0 nothing is drawn over the track; any positive progress is raised to at
        // least 0.008 of the width, so a tiny share such as 0.001 still shows a sliver instead of
        // vanishing.
        if (progress > 0f) {
            // The fill is a left-to-right gradient from a lightened (22% toward white) to a
            // darkened (14% toward black) version of barColor, which gives the bar a shaded look.
            Box(
                Modifier
                    .fillMaxWidth(progress.coerceIn(0.008f, 1f))
                    .height(height)
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                lerp(barColor, Color.White, 0.22f),
                                barColor,
                                lerp(barColor, Color.Black, 0.14f),
                            )
                        )
                    )
            )
        }
    }
}

/** 课时统计屏 */
@Composable
fun StatsScreen(
    navController: NavController, model: StatsViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is not at least
    // started; every later read goes through state.value.
    val state = model.uiState.collectAsStateWithLifecycle()
    // Hues are recomputed only when the subject list changes, and are looked up by subject name in
    // subjectColor.
    val subjectHues = remember(state.value.subjects) { NamePalette.assignHues(state.value.subjects.map { it.name }) }
    val schoolAccent = MaterialTheme.colorScheme.primary

    // ── 入场动画 ──
    val pReveal = PageIntro.progress().value
    // The total counts up as the intro advances, starting partway through it; toInt truncates, so
    // the displayed figure reaches the full total only when the normalized value reaches 1.
    val animatedTotal = (PageIntro.staggered(pReveal, 0.3f, 0.2f) * state.value.totalHours).toInt()
    // Bar growth uses the first half of the intro and is passed to subjectBars as barScale.
    val barScale = PageIntro.staggered(pReveal, 0f, 0.5f)

    // 全屏可滚动（无原生 scrollbar）
    val scrollState = rememberScrollState()
    // overscrollBounce is applied before verticalScroll and the custom scrollbar after it, so the
    // bar is drawn from the same scrollState the column scrolls with.
    Column(
        Modifier
            .fillMaxSize()
            .overscrollBounce()
            .verticalScroll(scrollState)
            .verticalScrollBar(scrollState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.42f))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // 顶部：标题（主）+ 副标("学科课时占比与本周洞察")
        Column(Modifier.padding(start = 4.dp, top = 8.dp)) {
            Text(
                "课时统计",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                "学科课时占比与本周洞察",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // 品牌色 pill 分段
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(schoolAccent.copy(alpha = 0.06f))
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // One segment per StatsRange entry, in declaration order; the highlight follows
            // state.value.range, so a click only calls setRange and the new state re-renders the
            // selection.
            StatsRange.entries.forEach { r ->
                val sel = state.value.range == r
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            if (sel) schoolAccent.copy(alpha = 0.22f) else Color.Transparent
                        )
                        .clickable { model.setRange(r) }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        r.label,
                        fontSize = 13.sp,
                        fontWeight = if (sel) FontWeight.Bold else FontWeight.Medium,
                        color = if (sel) schoolAccent else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // ── 内容 ──
        when {
            // The branches are checked in order, so an unavailable previous range takes precedence
            // over the empty-subjects message.
            state.value.range == StatsRange.PREVIOUS && !state.value.hasPrevious -> {
                GlassCard(modifier = Modifier.fillMaxWidth(), content = noTermDataLambda)
            }

            // Reached when the selected range has no subjects at all; nothing below this point
            // runs then.
            state.value.subjects.isEmpty() -> GlassCard(modifier = Modifier.fillMaxWidth()) {
                Text("本学期暂无课程数据")
            }

            else -> {
                // ── 总课时条----------
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            state.value.rangeName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Spacer(Modifier.height(6.dp))
                        // Shows the animated figure rather than state.value.totalHours, so it counts up
                        // during the intro.
                        Text(
                            animatedTotal.toString(),
                            fontSize = 44.sp,
                            fontWeight = FontWeight.Bold,
                            color = schoolAccent
                        )
                        Text(
                            "总课时",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.height(14.dp))
                        val subjects = state.value.subjects
                        // Colors are resolved per index through subjectColor, so each bar matches
                        // its subject card further down.
                        subjectBars(
                            values = subjects.map { it.hours },
                            colors = subjects.mapIndexed { i, _ -> subjectColor(schoolAccent, subjectHues, state, i) },
                            names = subjects.map { it.name },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp),
                            barScale = barScale,
                        )
                        Spacer(Modifier.height(14.dp))
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top,
                        ) {
                            statTile(
                                "📚",
                                "上课",
                                state.value.totalSessions.toString(),
                                "次",
                                Modifier.weight(1f)
                            )
                            Box(
                                Modifier
                                    .width(1.dp)
                                    .height(32.dp)
                                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
                            )
                            statTile(
                                "🎯",
                                "学科",
                                state.value.subjects.size.toString(),
                                "门",
                                Modifier.weight(1f)
                            )
                            Box(
                                Modifier
                                    .width(1.dp)
                                    .height(32.dp)
                                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
                            )
                            // Average lessons per session, guarded against zero sessions with a
                            // dash; example: total 40 over 16 sessions shows "2.5".
                            statTile(
                                "⏱",
                                "每次",
                                if (state.value.totalSessions > 0) {
                                    "%.1f".format(state.value.totalHours.toFloat() / state.value.totalSessions)
                                } else "—",
                                "课时",
                                Modifier.weight(1f)
                            )
                        }
                    }
                }

                // ── 本周洞察  ------由 record 即时计算 ───
                val insight = remember(state.value.subjects) {
                    // The insight is computed inside remember, keyed only on the subject list, so
                    // the week window is fixed when the subjects last changed rather than
                    // recomputed on every recomposition.
                    val today = LocalDate.now()
                    // previousOrSame keeps today when today is Monday; otherwise it steps back to
                    // this week's Monday. Sunday is six days later, giving an inclusive
                    // Monday–Sunday window.
                    val mon = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    val sun = mon.plusDays(6)
                    // A linked map keeps days in first-seen order, which decides ties in the
                    // busiest-day search below.
                    val perDay = linkedMapOf<LocalDate, Int>()
                    var total = 0
                    state.value.subjects.forEach { s ->
                        s.records.forEach { r ->
                            if (!r.date.isBefore(mon) && !r.date.isAfter(sun)) {
                                // Lessons from every subject on the same date are summed, so a day
                                // with 2 math and 3 physics lessons counts as 5.
                                perDay[r.date] = (perDay[r.date] ?: 0) + r.sessionHours
                                total += r.sessionHours
                            }
                        }
                    }
                    // maxByOrNull returns the first maximum it meets, so among equally busy days
                    // the one inserted earliest wins; with no records this week it is null.
                    val busiest = perDay.maxByOrNull { it.value }
                    // The weekday is mapped to its short Chinese name; a null busiest day falls
                    // through to "—".
                    val busyDow = busiest?.key?.let { date ->
                        when (date.dayOfWeek) {
                            DayOfWeek.MONDAY -> "周一"
                            DayOfWeek.TUESDAY -> "周二"
                            DayOfWeek.WEDNESDAY -> "周三"
                            DayOfWeek.THURSDAY -> "周四"
                            DayOfWeek.FRIDAY -> "周五"
                            DayOfWeek.SATURDAY -> "周六"
                            DayOfWeek.SUNDAY -> "周日"
                            else -> "—"
                        }
                    } ?: "—"
                    // The divisor is always seven, whatever day it is: 21 lessons this week give
                    // 3.0 per day even on a Wednesday.
                    val n = 7f
                    // The busiest count is 0 when there were no lessons this week, so that card
                    // then shows "—" and "0课时".
                    WeeklyInsight(total, busyDow, busiest?.value ?: 0, total / n)
                }
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        // toQuirkFreeText is applied to the emoji title before display; the other
                        // labels are passed as they are.
                        Text(
                            toQuirkFreeText("📊 本周洞察"),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Spacer(Modifier.height(10.dp))
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // staggeredAppear takes the card's position, 0 to 2, so the three
                            // insight cards enter in sequence.
                            insightCard(
                                "📅",
                                "本周课时",
                                insight.weekHours.toString(),
                                "课时",
                                schoolAccent,
                                modifier = Modifier
                                    .weight(1f)
                                    .staggeredAppear(0, "weekHours")
                            )
                            // This card borrows the first subject's color and the next one the
                            // second subject's; with fewer subjects, subjectColor falls back to
                            // the accent.
                            insightCard(
                                "🔥",
                                "最忙日子",
                                insight.busiestDay,
                                "${insight.busiestDayHours}课时",
                                subjectColor(schoolAccent, subjectHues, state, 0),
                                modifier = Modifier
                                    .weight(1f)
                                    .staggeredAppear(1, "busiestDay")
                            )
                            insightCard(
                                "📈",
                                "日均课时",
                                "%.1f".format(insight.dailyAvg),
                                "课时/天",
                                subjectColor(schoolAccent, subjectHues, state, 1),
                                modifier = Modifier
                                    .weight(1f)
                                    .staggeredAppear(2, "dailyAverage")
                            )
                        }
                    }
                }

                // ── 科目列表
                Text(
                    "学科分布",
                    modifier = Modifier.padding(start = 4.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The same index drives the color lookup and the stagger order, so list position,
                // color and entry delay stay aligned.
                state.value.subjects.forEachIndexed { i, s ->
                    // 占比：本科课时 / 总课时
                    val pctOfTotal = if (state.value.totalHours > 0) s.hours * 100f / state.value.totalHours else 0f
                    subjectCard(
                        name = s.name,
                        lessonCount = s.hours,
                        percent = pctOfTotal,
                        color = subjectColor(schoolAccent, subjectHues, state, i),
                        onClick = { GameCallback(s, navController, state).invoke() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .staggeredAppear(i, s.name)
                    )
                }

                // Adds space after the last card so it does not sit flush against the end of the
                // scroll.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/** 取某科的配色。默认 accent，有该科时用 hue 映射 oklch 真彩。 */
fun subjectColor(
    default: Color, hues: Map<String, Double>, state: State<StatsUiState>, idx: Int
): Color {
    // The accent default is used only when idx is outside the subject list; a subject missing from
    // the hue map gets hue 0.0 instead.
    val s = state.value.subjects.getOrNull(idx) ?: return default
    val h = hues[s.name] ?: 0.0
    // oklch(0.55, 0.155, H)
    return Oklch.toColor(0.55, 0.155, h)
}

/** 科目卡：色点 / 科名 / 课时 + " 课时" / 占比，下方进度条 */
@Composable
@JvmName("subjectCard")
fun subjectCard(
    name: String,
    lessonCount: Int,
    percent: Float,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates from the previously shown percentage to the new one over 600 ms after a 100 ms
    // delay. The text below shows the target value at once, while only the bar animates.
    val animatedPct = animateFloatAsState(
        percent, animationSpec = tween(600, delayMillis = 100), label = "subjectProgress"
    ).value
    val isDark = isBackgroundDark()
    // Same track tint rule as subjectBars, so both kinds of bar look alike in either theme.
    val trackColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (isDark) 0.13f else 0.09f)
    // Positional arguments after the modifier are passed straight to GlassCard; the card's click
    // is routed to onClick.
    GlassCard(
        modifier, 18.dp, 12.dp, true, onClick = onClick
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {  //课程色点 + 课名(1 行省略) + 课时 + 占比
                Box(
                    Modifier
                        .size(9.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(color)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )//总课时
                // Count and unit are two separate texts, so the unit can use the muted color.
                Text(
                    lessonCount.toString(), fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                ); Text(
                " 课时",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
                Spacer(Modifier.width(8.dp)) // 占比
                // One decimal here, unlike the whole percent in subjectBars; example: 25f shows
                // "25.0%".
                Text(
                    "%.1f%%".format(percent),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The percentage from 0 to 100 is turned into a 0 to 1 fraction, so 25 fills a quarter
            // of the track.
            Spacer(Modifier.height(8.dp)); ProgressBar(
            (animatedPct / 100f), color, trackColor, 8.dp
        )
        }
    }
}

/** 本周洞察*/
@Composable
@JvmName("insightCard")
fun insightCard(
    icon: String,
    label: String,
    value: String,
    suffix: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The background is an 8% tint of the card's own color, and the value text uses the full
    // color.
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(color.copy(alpha = 0.08f))
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(icon, fontSize = 18.sp); Spacer(Modifier.height(4.dp)); Text(
        label, fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1
    ); Spacer(Modifier.height(2.dp)); Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Value and suffix sit in a bottom-aligned row, so the small suffix rests on the value's
        // bottom edge.
        Text(
            value,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = color,
            maxLines = 1
        ); Text(
        suffix, fontSize = 9.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    }
    }
}

/** 一个"标签:值"小 stat */
@Composable
fun statTile(
    emoji: String,
    label: String,
    value: String,
    unit: String,
    modifier: Modifier = Modifier
) {
    // The emoji and label are joined with a space on one muted line, and the value and unit sit
    // bottom-aligned beneath them.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("$emoji $label", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(2.dp))
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            Text(unit, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
