/*
 * Renders the home screen's health-ring style as a single lazily scrolled column on a light grey
 * background. HealthRingContent derives today and semester summaries from the HomeUiState, and
 * HealthRingBody then appends keyed list items in a fixed order: navigation, subtitle, optional
 * progress hero, pills, optional widget pair, optional funny quote, course header, course list or
 * empty card, and an optional closing quote. Each optional block is gated by a flag on the state,
 * and the weather and funny-quote blocks also need non-null data. HealthRingCourseCard, StatusLabel,
 * HealthPill and HomeSectionTitle are the shared row and card pieces, and the private colour
 * constants keep text and accents consistent across them.
 */
package com.example.schedule.ui.home.style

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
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

internal val AccentColor = Color(0xFF1C1C1E)

internal val SubtextColor = Color(0xFF8A8A8E)

internal val TrackColor = Color(0xFF5E5CE6)

internal val MutedColor = Color(0xFF64D2FF)

internal val HighlightColor = Color(0xFF30D158)

/**
 * Each block gets its own fixed key so the lazy list can match items across recompositions when
 * optional blocks appear or vanish; keys must stay unique within the list, so a new block needs a
 * new key.
 */
private fun LazyListScope.HealthRingBody(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
    today: StyleToday,
    semester: StyleSemester,
) {
    item(key = "d5-nav") { HealthRingBodyItemLambda(actions)(this) }
    item(key = "d5-sub") { HealthRingBodyInfoLambda(state)(this) }
    if (state.semesterProgressEnabled) { item(key = "d5-hero") { HealthRingItemCard(today, semester, state).run { invoke() } } }
    item(key = "d5-pills") { HealthRingCourseRow(today).run { invoke() } }
    // The section title and the widget pair are shown together when weather is enabled and loaded,
    // or when the countdown is enabled on its own, so HealthRingDuo can receive a null info.
    if ((state.weatherEnabled && info != null) || state.countdownEnabled) {
        item(key = "d5-sect1") { HomeSectionTitle("主屏小组件") }
        item(key = "d5-duo") { HealthRingTopItem(state, info, actions).run { Content() } }
    }
    if (state.hitokotoEnabled && quote != null) { item(key = "d5-funny") { HealthRingQuoteItem(quote, actions).run { Content() } } }
    // The course header is always added, even when the empty card follows it.
    item(key = "d5-sect2") { HealthRingTitleItem(today) }
    if (state.courses.isNotEmpty()) {
        item(key = "d5-list") { HealthRingCoursesItem(state, actions) }
    } else {
        item(key = "d5-empty") { HomeEmptyCard("今天没有课程，好好休息 ☕") }
    }
    if (state.quoteEnabled) { item(key = "d5-quote") { HealthRingNoteItem(actions, state) } }
}

/**
 * Draws one course row: a gradient badge with the subject emoji, the name, and a detail line with
 * the section range, location and optional teacher. Tapping anywhere in the row, including the
 * divider area, calls onClick.
 */
@Composable
internal fun HealthRingCourseCard(
    status: CourseWithStatus,
    highlighted: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    val course = status.course
    val baseColor = Color(course.color)
    // Only the RGB of pillColor feeds the tint below, because the tint forces alpha to 1. For
    // example, a red channel of 0.2 becomes 0.2 + 0.8 × 0.35 = 0.48, while a channel already at
    // 1.0 stays at 1.0.
    val pillColor = baseColor.copy(alpha = 0.75f)
    // Lighten the translucent course colour 35% toward white for the gradient's top stop
    val highlightTint = Color(
        red = pillColor.red + (1f - pillColor.red) * 0.35f,
        green = pillColor.green + (1f - pillColor.green) * 0.35f,
        blue = pillColor.blue + (1f - pillColor.blue) * 0.35f,
        alpha = 1f,
    )
    Column(modifier = Modifier
        .fillMaxWidth()
        .noRippleClickable(onClick)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(Brush.verticalGradient(listOf(highlightTint, baseColor))),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = subjectEmoji(course.name), fontSize = 18.sp)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = course.name,
                    color = AccentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(2.5.dp))
                // A blank teacher yields an empty suffix, so the detail line ends at the location
                // instead of a dangling separator.
                val teacherPart = course.teacher.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty()
                Text(
                    text = "${ClassTime.formatSectionRange(course.startSection)} · ${course.location}$teacherPart",
                    color = SubtextColor,
                    fontSize = 12.sp,
                )
            }
            // The status label is drawn only for highlighted rows.
            if (highlighted) { StatusLabel(status) }
        }
        // The divider's start inset of 66dp is the row padding, badge width and spacing combined
        // (16 + 38 + 12), which lines it up with the text column.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .padding(start = 66.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFF3C3C43).copy(alpha = 0.1f)),
            )
        }
    }
}

@Composable
private fun StatusLabel(status: CourseWithStatus) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only ONGOING gets the breathing dot. Any status not listed here falls through to the
        // same grey "not started" label.
        when (status.status) {
            CourseStatus.ONGOING -> {
                StyleBreathingDot(color = Color(0xFFFF3B30))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "进行中",
                    color = Color(0xFFFF3B30),
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            CourseStatus.UPCOMING -> {
                Text(
                    text = "即将开始",
                    color = Color(0xFFC77700),
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            CourseStatus.FINISHED -> {
                Text(
                    text = "已结束",
                    color = Color(0xFFAEAEB2),
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            else -> {
                Text(
                    text = "未开始",
                    color = Color(0xFFAEAEB2),
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Wraps HealthPillContent in a StyleCard with a 14dp radius and a faint 1dp border; valueColor
 * defaults to the accent colour.
 */
@Composable
internal fun HealthPill(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = AccentColor,
) {
    StyleCard(
        modifier = modifier,
        cornerRadius = 14.dp,
        borderColor = Color.Black.copy(alpha = 0.04f),
    ) {
        HealthPillLambda(label, value, valueColor)()
    }
}

@Composable
internal fun HealthRingContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    // Both summaries are rebuilt whenever the state changes, so they never lag the data that the
    // body reads directly from state.
    val semester = remember(state) { buildStyleSemester(state) }
    val today = remember(state) { buildStyleToday(state) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F7)),
    ) {
        val listState = androidx.compose.foundation.lazy.rememberLazyListState()
        // The top padding adds 4dp below the status bar height, and the bottom padding leaves room
        // for HomeListBottomPadding; the scroll bar follows the same listState as the list.
        androidx.compose.foundation.lazy.LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, color = AccentColor.copy(alpha = 0.45f)),
            contentPadding = PaddingValues(top = statusBarHeight() + 4.dp, bottom = HomeBottomInset),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            HealthRingBody(state, info, quote, actions, today, semester)
        }
    }
}

/**
 * Used as the inset heading above a group of cards, such as the home-screen widget section in
 * HealthRingBody.
 */
@Composable
internal fun HomeSectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 20.dp, bottom = 8.dp),
        color = Color(0xFF6D6D72),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
