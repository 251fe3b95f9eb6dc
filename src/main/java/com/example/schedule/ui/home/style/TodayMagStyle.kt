/*
 * Draws a magazine-style home screen in Compose. TodayMagContent builds a full-screen LazyColumn,
 * derives semester data from the UI state, and hands off to addTodayMagItems. That function emits
 * keyed rows in a fixed order: nav, subtitle, chips, an optional quote feature, an overview title,
 * horizontal cards, a week title and the course list. TodayMagCourseCard and MagHCard are the row and card
 * pieces, and the top-level colors are the palette they share.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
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
import com.example.schedule.ui.home.formatSource
import com.example.schedule.util.ClassTime

/**
 * accentColor serves as course-title text, as the fill and border of highlighted horizontal cards,
 * and at 45% alpha as the scrollbar color.
 */
val accentColor = Color(0xFF1C1C1E)
val mutedTextColor = Color(0xFF8A8A8E)
val sectionLabelColor = Color(0xFF5E5CE6)
val highlightColor = Color(0xFF8F5BFF)

val surfaceTintColor = Color(0xFFE5508C)

val borderColor = Color(0xFF0A84FF)

internal fun LazyListScope.addTodayMagItems(
    quote: FunnyQuote?,
    state: HomeUiState,
    info: WeatherInfo?,
    actions: HomeStyleActions,
    semester: StyleSemester,
) {
    // Each row gets a fixed, distinct key so LazyColumn can keep per-item state across
    // recompositions. Reusing a key within one list makes LazyColumn throw, so new rows need new
    // keys.
    val todayMagNavLambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { TodayMagBodyLambda1(actions)(this) }
    item("d6-nav", content = todayMagNavLambda)
    val todayMagSubLambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { TodayMagBodyLambda2(state)(this) }
    item("d6-sub", content = todayMagSubLambda)
    val todayMagChipsLambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { TodayMagBodyLambda3(state, actions)(this) }
    item("d6-chips", content = todayMagChipsLambda)
    // 无在线语录时以本地语录兜底
    val localQuote = state.quoteText.takeIf { state.hitokotoEnabled && quote == null && state.quoteEnabled }
    // The feature row is left out entirely when neither source exists, rather than rendering
    // empty.
    if (quote != null || localQuote != null) {
        item("d6-feat") { FeatureContent(quote, actions, localQuote) }
    }
    // 统计要显示的横滑卡片数
    val magCardCount = listOf(
        state.weatherEnabled && info != null, state.countdownEnabled, state.semesterProgressEnabled
    ).count { it }
    val todayMagSect1Lambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { HomeSectionTitle("今日概览") }
    item("d6-sect1", content = todayMagSect1Lambda)
    // The flag is true for zero or one card. In the example above (count 1) it is true, and with
    // all three cards it is false.
    val todayMagHscrollLambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { TodayMagBodyItem(state, info, magCardCount <= 1, semester)(this) }
    item("d6-hscroll", content = todayMagHscrollLambda)
    val todayMagSect2Lambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { HomeSectionTitle("今日课程") }
    item("d6-sect2", content = todayMagSect2Lambda)
    val todayMagListLambda: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = { TodayMagBodyItem(state, actions) }
    item("d6-list", content = todayMagListLambda)
}

@Composable
fun MagChip(label: String, selected: Boolean = false, onClick: (() -> Unit)? = null) {
    // The selected flag reaches only MagChipContent, so the surrounding card frame looks the same
    // whether or not the chip is selected.
    StyleCard(
        cornerRadius = 99.dp,
        borderColor = Color.White.copy(alpha = 0.05f),
        elevation = 1.dp,
        onClick = onClick
    ) { MagChipLambda(label, selected)() }
}

// ───── 课程行：课程色方块 + 粗体名 + 时间地点 + 状态徽章 ─────
@Composable
fun TodayMagCourseCard(status: CourseWithStatus, highlighted: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val course = status.course
    val baseColor = Color(course.color)
    // 课程色向白色混合 35% 作为渐变起点
    val tint = baseColor.copy(alpha = 0.75f)
    val lightColor = Color(
        red = tint.red + (1f - tint.red) * 0.35f,
        green = tint.green + (1f - tint.green) * 0.35f,
        blue = tint.blue + (1f - tint.blue) * 0.35f,
        alpha = 1f
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // linearGradient with default offsets runs from the top-left to the bottom-right, so
            // the square fades from the lightened color into the pure course color.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(
                        brush = Brush.linearGradient(listOf(lightColor, baseColor))
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(subjectEmoji(course.name), fontSize = 18.sp)
            }

            // weight(1f) takes all width left over after the square and the badge, which keeps the
            // badge pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = course.name,
                    color = accentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(2.5.dp))
                // This yields "time range · location · teacher", and the teacher segment is
                // dropped when blank. The if-expression is the right operand of +, so only that
                // tail is conditional.
                val subText = "${ClassTime.formatSectionRange(course.startSection)} · ${course.location}" +
                        if (course.teacher.isNotBlank()) " · ${course.teacher}" else ""
                Text(
                    text = subText,
                    color = mutedTextColor,
                    fontSize = 12.sp
                )
            }

            // 右侧状态徽章
            if (highlighted) {
                // The badge appears only for highlighted rows. The else branch catches any status
                // other than the three named ones and shows the not-started label.
                when (status.status) {
                    CourseStatus.ONGOING -> Row(verticalAlignment = Alignment.CenterVertically) {
                        StyleBreathingDot(Color(0xFFFF3B30))
                        Spacer(Modifier.width(4.dp))
                        Text("进行中", color = Color(0xFFFF3B30), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                    }
                    CourseStatus.UPCOMING -> Text("即将开始", color = Color(0xFFC77700), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                    CourseStatus.FINISHED -> Text("已结束", color = Color(0xFFAEAEB2), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                    else -> Text("未开始", color = Color(0xFFAEAEB2), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        // 行间分隔线
        if (enabled) {
            // The 66dp start inset equals 16dp row padding + 38dp square + 12dp spacing, so the
            // divider lines up with the text column instead of running under the square.
            Box(
                modifier = Modifier
                    .padding(start = 66.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFF3C3C43).copy(alpha = 0.09f))
            )
        }
    }
}

// ───── 横向卡片：高亮时整卡 accentColor ─────
@Composable
fun MagHCard(
    highlighted: Boolean,
    modifier: Modifier = Modifier
        .width(172.dp)
        .heightIn(min = 170.dp),
    content: @Composable () -> Unit
) {
    // A highlighted card gets an accent fill, a matching border and elevation 6. Otherwise it
    // passes Color.Unspecified and a faint border at elevation 1. Passing any modifier replaces
    // the default 172dp width and 170dp minimum height completely.
    StyleCard(
        modifier = modifier,
        fillColor = if (highlighted) accentColor else Color.Unspecified,
        cornerRadius = 18.dp,
        borderColor = if (highlighted) accentColor else Color.White.copy(alpha = 0.04f),
        elevation = if (highlighted) 6.dp else 1.dp
    ) { MagHCardLambda(content)() }
}

@Composable
fun TodayMagContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    // 按 state 缓存学期与今日信息
    val semester = remember(state) { buildStyleSemester(state) }
    val today = remember(state) { buildStyleToday(state) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F7)),
        contentAlignment = Alignment.TopStart
    ) {
        // The same listState drives both the LazyColumn and the scrollbar modifier, so the bar
        // tracks the list's actual scroll position.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, accentColor.copy(alpha = 0.45f)),
            state = listState,
            contentPadding = PaddingValues(top = statusBarHeight() + 4.dp, bottom = HomeBottomInset),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Every row comes from this single call, so the order of item calls inside
            // addTodayMagItems is the on-screen order.
            addTodayMagItems(quote, state, info, actions, semester)
        }
    }
}

/**
 * The quote feature: the online quote with its source (a tap asks for another) or, without one,
 * the own quote in corner brackets (a tap edits it).
 */
@Composable
private fun FeatureContent(quote: FunnyQuote?, actions: HomeStyleActions, localQuote: String?) {
    StyleCard(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp),
        cornerRadius = 18.dp,
        onClick = if (quote != null) actions.onRefreshQuote else actions.onEditQuote,
    ) {
        Column(Modifier.padding(horizontal = 18.dp, vertical = 16.dp)) {
            Text(
                if (quote != null) "${quote.emoji} ${quote.category} · 每日一句" else "✍️ 自定义语录",
                color = sectionLabelColor, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                quote?.content ?: "「 $localQuote 」",
                color = accentColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp,
            )
            if (quote != null) {
                Spacer(Modifier.height(6.dp))
                Text(formatSource(quote), color = mutedTextColor, fontSize = 12.sp)
            }
        }
    }
}
