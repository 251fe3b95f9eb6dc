/*
 * Draws a home-screen style with a dark background lit by soft glows, two widget cards and a list
 * of today's courses with a status label on each. LockScreenContent builds the layout from a
 * HomeUiState. Semester and today summaries are derived once for each state value and passed to
 * the header ring and the day strip. Each course row comes from MidnightLockCourseCard. Background glows are
 * painted in a drawBehind pass through drawGradientCircle. Clicks are sent back through
 * HomeStyleActions. The clock, group label and empty countdown widget of the lowered lock list
 * (MidnightLockLazyBody) stand here too.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.ClassTime
import java.time.LocalTime
import kotlinx.coroutines.delay

/**
 * Shows a 38dp rounded square with a linear gradient from pair.first to pair.second, with the text
 * centred on it; each Long is read as a packed ARGB color, as in 0xFF8F99C7.
 */
@Composable
internal fun GradientBadge(s: String, pair: Pair<Long, Long>) {
    Box(
        Modifier.size(38.dp).clip(RoundedCornerShape(11.dp))
            .background(Brush.linearGradient(listOf(Color(pair.first), Color(pair.second)))),
        contentAlignment = Alignment.Center
    ) { Text(s, fontSize = 19.sp) }
}

/**
 * Lays out one course row, with an optional hairline below it; the whole column takes clicks
 * through noRippleClickable, so the divider area is clickable too.
 */
@Composable
fun MidnightLockCourseCard(status: CourseWithStatus, showStatus: Boolean, highlighted: Boolean, onClick: () -> Unit) {
    val course = status.course
    Column(
        Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // A small dot in the course's own color, also read as a packed ARGB Long.
        Box(Modifier.size(9.dp).clip(CircleShape).background(Color(course.color)))
        // Weight 1f lets the name take all width the fixed-size pieces leave, so a long name gives
        // way before the time and place do.
        Text(
            course.name,
            color = MidnightPaleBlue,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f)
        )
        // Keeps only the text before the first dash in the section range, so just the start
        // appears; if there is no dash, substringBefore returns the whole string.
        Text(
            "${ClassTime.formatSectionRange(course.startSection).substringBefore("-")} · ${course.location}",
            color = MidnightSlate,
            fontSize = 11.sp
        )
        if (showStatus) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only ONGOING adds the animated dot; any status other than the three named ones
                // falls to the else label.
                when (status.status) {
                    CourseStatus.ONGOING -> {
                        StyleBreathingDot(Color(0xFFFF6B6B), 5.dp)
                        Text("进行中", color = Color(0xFFFF6B6B), fontSize = 10.5.sp, fontWeight = FontWeight.SemiBold)
                    }
                    CourseStatus.UPCOMING -> Text(
                        "即将开始",
                        color = Color(0xFFFFB340),
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    CourseStatus.FINISHED -> Text("已结束", color = Color(0xFF7D87B5), fontSize = 10.5.sp, fontWeight = FontWeight.SemiBold)
                    else -> Text("未开始", color = Color(0xFF7D87B5), fontSize = 10.5.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
        // The caller passes true for every row except the last, so dividers sit only between rows
        // and never after the final one.
        if (highlighted) {
            // Thin divider under the item
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color.White.copy(alpha = 0.07f))
            )
        }
    }
}

/**
 * Wraps content in a StyleCard with translucent white colors and a 20dp value, then pads it 13dp
 * across and 11dp down.
 */
@Composable
internal fun LockWidget(modifier: Modifier = Modifier, pair: Pair<Long, Long>, content: @Composable () -> Unit) {
    StyleCard(modifier, Color.White.copy(alpha = 0.1f), 20.dp, Color.White.copy(alpha = 0.1f), 0.dp) {
        Box(Modifier.padding(horizontal = 13.dp, vertical = 11.dp)) { content() }
    }
}

@Composable
fun LockScreenContent(state: HomeUiState, info: WeatherInfo?, quote: FunnyQuote?, actions: HomeStyleActions) {
    // remember keyed on state re-derives these summaries only when a different (non-equal) state
    // arrives, not on every recomposition.
    val semester = remember(state) { buildStyleSemester(state) }
    val today = remember(state) { buildStyleToday(state) }
    val finishedCount = state.courses.count { it.status == CourseStatus.FINISHED }
    Box(
        Modifier.fillMaxSize().drawBehind {
            // Positions are fractions of the canvas, so they follow its size. On a 1080 by 2400
            // pixel canvas this first glow centres at 842.4, 312. Radii are raw pixels, so they do
            // not scale with screen density.
            drawGradientCircle(size.width * 0.78f, size.height * 0.13f, 440f, Color(0x3A486EBF))
            drawGradientCircle(size.width * 0.22f, size.height * 0.48f, 520f, Color(0x2E1A2E6B))
            drawGradientCircle(size.width * 0.7f, size.height * 0.92f, 400f, Color(0x20365BA6))
        }
    ) {
        val listState = rememberLazyListState()
        // The same listState drives both the list and the scroll bar, so the bar tracks the real
        // scroll position.
        LazyColumn(
            modifier = Modifier.fillMaxSize().overscrollBounce().verticalScrollBarLazy(
                listState,
                MidnightPaleBlue.copy(alpha = 0.45f)
            ),
            state = listState,
            contentPadding = PaddingValues(start = 20.dp, top = statusBarHeight() + 8.dp, end = 20.dp, bottom = HomeBottomInset),
            verticalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            item {
                LockWidget(pair = Pair(0xFF9DB4FF, 0xFFEEF1FF)) {
                    Row(
                        Modifier.noRippleClickable(actions.onPickDate),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge shows the day of the month of the date on screen.
                        GradientBadge("${state.displayDate.dayOfMonth}", pair = Pair(0xFF8F99C7, 0xFFCDD4F2))
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Text(
                                state.semesterTitle,
                                color = MidnightPaleBlue, fontSize = 12.sp, fontWeight = FontWeight.SemiBold
                            )
                            Text("${state.displayDate.monthValue}月${state.displayDate.dayOfMonth}日", color = MidnightSlate, fontSize = 10.5.sp)
                        }
                        // The ring fills by semester.progress, with a gradient of the glow and
                        // pale blue colors, and the week label is centred inside it.
                        CircularProgress(
                            week = state.week,
                            progress = semester.progress,
                            colors = listOf(MidnightGlow, MidnightPaleBlue),
                            size = 52.dp,
                            stroke = 5.dp
                        ) {
                            Text("第${state.week}周", Modifier.align(Alignment.Center), MidnightPaleBlue, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
            item { LockWidget(pair = Pair(0xFF9DB4FF, 0xFFEEF1FF)) { TodayStrip(today) } }
            // Keys must be unique: two courses with the same id would make LazyColumn throw.
            // Stable keys also keep row state tied to the same course when the list changes.
            itemsIndexed(
                state.courses,
                key = { _, c -> c.course.id }
            ) { index, course ->
                MidnightLockCourseCard(
                    status = course,
                    showStatus = true,
                    highlighted = index != state.courses.lastIndex
                ) {
                    actions.onOpenCourse(course.course.id)
                }
            }
        }
    }
}

/**
 * Fills a circle whose radial gradient runs from color at the centre to transparent at radius r.
 * Circle and gradient share centre and radius, so the glow fades to nothing exactly at its edge,
 * with no hard rim.
 */
internal fun DrawScope.drawGradientCircle(
    x: Float,
    y: Float,
    r: Float,
    color: Color
) {
    drawCircle(
        brush = Brush.radialGradient(
            listOf(color, Color.Transparent),
            center = Offset(x, y),
            radius = r
        ),
        radius = r,
        center = Offset(x, y)
    )
}
/**
 * One widget line on today's lessons: how many sections the day holds and how many are done.
 */
@Composable
private fun TodayStrip(today: StyleToday) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        GradientBadge("\uD83D\uDCC5", Pair(0xFF30D158, 0xFF0AA5C2))
        Spacer(Modifier.width(10.dp))
        Column {
            Text("今日课程", color = MidnightPaleBlue, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            Text("${today.sectionCount} 节 · 已上 ${today.finishedSections} 节", color = MidnightSlate, fontSize = 10.5.sp)
        }
    }
}

/**
 * A ring of [stroke] width on a faint track, filled clockwise from the top by [progress] with a
 * sweep of [colors], with [content] drawn inside it.
 */
@Composable
private fun CircularProgress(
    week: Int,
    progress: Float,
    colors: List<Color>,
    size: Dp,
    stroke: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(Modifier.size(size).drawBehind {
        val w = stroke.toPx()
        val topLeft = Offset(w / 2f, w / 2f)
        val arc = Size(this.size.width - w, this.size.height - w)
        drawArc(Color.White.copy(alpha = 0.1f), 0f, 360f, false, topLeft, arc, style = Stroke(w))
        drawArc(Brush.sweepGradient(colors), -90f, 360f * progress.coerceIn(0f, 1f), false, topLeft, arc, style = Stroke(w, cap = StrokeCap.Round))
    }, content = content)
}
/** The lock screen's large clock, hours and minutes, ticking once a second. */
@Composable
internal fun LockClockBlock() {
    var now by remember { mutableStateOf(LocalTime.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            now = LocalTime.now()
        }
    }
    Text(
        "%02d:%02d".format(now.hour, now.minute),
        Modifier.fillMaxWidth(),
        color = MidnightPaleBlue, fontSize = 76.sp, fontWeight = FontWeight.Light, textAlign = TextAlign.Center
    )
}

/** The small label over the lock screen's notification-style cards. */
@Composable
internal fun LockGroupLabel() {
    Text("通知中心", Modifier.padding(start = 4.dp), color = MidnightSlate, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}

/** The countdown widget's body while no countdown is set: a prompt to pick a target day. */
@Composable
internal fun MidnightCountdownWidgetContent() {
    Column {
        Text("🎯 倒数日", color = MidnightSlate, fontSize = 10.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp)
        Spacer(Modifier.height(2.dp))
        Text("+", color = MidnightPaleBlue, fontSize = 21.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(2.dp))
        Text("点击设置一个目标日", color = MidnightMist, fontSize = 11.sp)
    }
}
private const val DefaultIndex = 0
/**
 * The shared midnight palette, public so other parts of the style can use the same text, ring and
 * background colors.
 */
val MidnightPaleBlue = Color(0xFFEEF1FF)
val MidnightSlate = Color(0xFF8F99C7)
val MidnightMist = Color(0xFFAAB4DD)
val MidnightDusk = Color(0xFFCDD4F2)
val MidnightGlow = Color(0xFF9DB4FF)
val MidnightDeep = Color(0xFF1A1E2C)
