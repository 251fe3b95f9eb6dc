/*
 * Renders the "flow" home style as one scrolling column: a header card, one timeline row per
 * course of the shown date, and a row of summary tiles at the bottom. TodayFlowContent derives the
 * day summary and semester summary from HomeUiState once per relevant change and passes them down.
 * flowItem picks one of three card variants from each course's status. Live status is used only
 * when the shown date is today. The time-based parts (class status chip, progress bars, elapsed
 * minutes) read the wall clock during composition, so they only change when the composable
 * recomposes.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.components.rememberExpandAnchor
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.ui.settings.SettingsViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.inkTertiary
import com.example.schedule.util.WheelLogic.weekdayLabels
import com.example.schedule.util.ClassTime

import java.time.LocalDate
import java.time.LocalTime

// ==================== 时间线 ====================

/**
 * flow 风格首页：头部卡 + 今日课程时间线 + 底部统计 tiles。
 */
@Composable
fun TodayFlowContent(
    state: HomeUiState,
    info: WeatherInfo?,
    actions: HomeStyleActions,
) {
    // Keyed on the whole state, so the day summary is rebuilt whenever any state field
    // changes, including the shown date and the course list.
    val today = remember(state) { buildStyleToday(state) }
    // Rebuilt when any of the five semester-related fields changes, such as a new date or week
    // count.
    val semester = remember(state.semesterStart, state.courseEndDate, state.date, state.currentWeek, state.totalWeeks) {
        buildStyleSemester(state)
    }
    // Side padding is 12.dp. The top padding adds 8.dp to statusBarHeight(), and the bottom padding
    // reserves HomeBottomInset so the last tiles are not hidden under overlaid chrome.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, top = statusBarHeight() + 8.dp, end = 12.dp, bottom = HomeBottomInset),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Fixed string keys keep the header, placeholder and tiles stable. Course rows are keyed
        // by their ids, so these keys must not clash with course ids.
        item(key = "flow-header") {
            TodayFlowHeader(state, info, actions)
        }
        // With no courses the placeholder replaces the timeline, but the tiles below are still
        // shown.
        if (state.courses.isEmpty()) {
            item(key = "flow-empty") {
                FlowPlaceholder()
            }
        } else {
            // Course ids are the lazy keys, so each id may appear only once in state.courses;
            // LazyColumn rejects duplicate keys. The third argument is true only when the shown
            // date is today, which enables live ongoing/finished styling.
            itemsIndexed(state.courses, key = { _, item -> item.course.id }) { index, item ->
                flowItem(item, index, state.date == LocalDate.now(), today.nextCourse, today.minutesToNext, actions.onOpenCourse)
            }
        }
        // The tiles always come last and receive the cached today and semester summaries, not
        // recomputed ones.
        item(key = "flow-tiles") {
            TodayFlowTiles(state, today, semester, info)
        }
    }
}

// ==================== header ====================

/**
 * TimeCard（flow 风格）—— 日期 + 周次 + 上课状态 + 进度 + 天气栏，点击整卡打开设置。
 */
@Composable
internal fun TodayFlowHeader(
    state: HomeUiState,
    info: WeatherInfo?,
    actions: HomeStyleActions,
    modifier: Modifier = Modifier,
) {
    // The skin supplies the card radius here and the section and body text colours used below.
    val sk = skinSpecLocal.current
    // Read once per composition. The status chip and progress bar show the time of the last
    // recomposition, not a ticking clock.
    val now = LocalTime.now()
    GlassCard(
        modifier = modifier.fillMaxWidth().pressScale(),
        cornerRadius = sk.shape.container,
        padding = 12.dp,
        onClick = { actions.onOpenSettings() },
    ) {
        // The strings object is passed to the date, week and weather-update formatters so they
        // produce localized text.
        // Whether the day has classes comes from actions, not from state.courses. The status chip
        // and the progress row depend on this flag alone.
        val hasCourse = state.courses.isNotEmpty()
        Column(
            verticalArrangement = Arrangement.spacedBy(9.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // 日期 + 主题切换/设置按钮
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The second argument tells formatDate whether the shown date is today. The text
                // takes the remaining width via weight(1f), so the buttons keep their size.
                Text(
                    formatDate(state.date, state.date == LocalDate.now()),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                    maxLines = 2,
                    modifier = Modifier.weight(1f),
                )
                ThemeToggleButton()
                Spacer(Modifier.width(5.dp))
                // This button and a tap on the whole card both call actions.onOpenSettings().
                SettingsButton { actions.onOpenSettings() }
            }
            // 周次 + 上课状态
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Without classes this row shows only the week text, with no spacer or chip after
                // it.
                Text(formatWeek(state), color = sk.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 18.sp, maxLines = 2)
                if (hasCourse) {
                    Spacer(Modifier.width(8.dp))
                    flowChip(formatClassStatus(state.date, now))
                }
            }
            // 有课时显示进度条 + 本周进度
            if (hasCourse) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The bar takes all remaining width. The ring beside it shows weekProgress
                    // with the label from formatProgressLabel.
                    flowProgressBar(classProgress(now), modifier = Modifier.weight(1f))
                    flowProgressLabel(weekProgress(state), formatProgressLabel(state))
                }
            }
            // 天气栏
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // info may be null, so formatWeatherLine receives the nullable value and handles
                // absence itself. SpaceBetween pushes the update text to the right edge.
                Text(formatWeatherLine(info), color = sk.textSecondary, fontSize = 12.sp, lineHeight = 18.sp, maxLines = 2)
                Text(formatWeatherUpdate(state), color = sk.textSecondary, fontSize = 11.sp, lineHeight = 16.sp, maxLines = 2)
            }
        }
    }
}

// ==================== 底部 tiles ====================

/** flow：学期进度卡 + 今日完成卡 + 天气卡（有天气时），等宽排成一行。*/
@Composable
internal fun TodayFlowTiles(state: HomeUiState, today: StyleToday, semester: StyleSemester, info: WeatherInfo?, modifier: Modifier = Modifier) {
    // The ratio becomes a whole percent by truncation, then is clamped. For example, 0.537 gives
    // 53, a negative value gives 0, and 1.2 gives 100.
    val fraction = (semester.progress * 100f).toInt().coerceIn(0, 100)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every tile gets weight(1f), so the two or three tiles split the row width equally.
        val sk = skinSpecLocal.current
        // 学期进度
        GlassCard(modifier = Modifier.weight(1f), cornerRadius = sk.shape.container, padding = 10.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$fraction%", color = sk.primary, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 21.sp, maxLines = 2)
                Spacer(Modifier.width(7.dp))
                Column {
                    Text("学期进度", color = sk.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 18.sp, maxLines = 2)
                    Text(formatSemesterLine(state), color = sk.textNote, fontSize = 10.sp, lineHeight = 15.sp, maxLines = 2)
                }
            }
        }
        // 今日完成
        val remaining = today.sectionCount - today.finishedSections
        FlowTile(
            "今日完成",
            "${today.finishedSections} / ${today.sectionCount}",
            "还剩 ${if (remaining < 0) 0 else remaining} 节",
            Modifier.weight(1f),
        )
        // 天气
        if (info != null) {
            FlowTile("天气 · ${state.weatherCity}", "${info.temperature}°", info.description, Modifier.weight(1f))
        }
    }
}

/** 单个 flow 风格统计 tile —— 标签 + 大值 + 副文本。*/
@Composable
private fun FlowTile(label: String, value: String, hint: String, modifier: Modifier = Modifier) {
    // The label, value and hint are stacked and centred. Only the value uses the large extra-bold
    // style.
    val sk = skinSpecLocal.current
    GlassCard(modifier = modifier, cornerRadius = sk.shape.container, padding = 10.dp) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(label, color = sk.textNote, fontSize = 10.sp, lineHeight = 15.sp, maxLines = 2)
            Text(value, color = sk.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 21.sp, maxLines = 2)
            Text(hint, color = sk.textNote, fontSize = 9.sp, lineHeight = 14.sp, maxLines = 2)
        }
    }
}

/** 今日无课时的占位卡。*/
@Composable
private fun FlowPlaceholder() {
    val sk = skinSpecLocal.current
    // Shown in place of the whole timeline when the course list is empty.
    GlassCard(Modifier.fillMaxWidth(), cornerRadius = sk.shape.container, padding = 12.dp) {
        Text("尚无课程 · 设置里可设学期日/周", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 18.sp)
    }
}

/**
 * flowChip —— 半透明胶囊芯片。
 *
 * pill 形（cornerRadius 999）的弱底色 + 文字；传入 onClick 时外包一层最小高 40.dp 的可点击区域。
 */
@Composable
internal fun flowChip(label: String, onClick: (() -> Unit)? = null) {
    // A dark background gets a stronger tint (0.10) than a light one (0.06), keeping the pill
    // visible on both.
    val alpha = if (isBackgroundDark()) 0.10f else 0.06f
    // Clipping comes before background and padding, so the tint is rounded, and the padding sits
    // inside the tinted pill.
    val baseModifier = Modifier
        .clip(RoundedCornerShape(999.dp))
        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
        .padding(horizontal = 10.dp, vertical = 5.dp)
    // Without onClick the chip is plain text with no click handling. With onClick a wrapper Box
    // adds at least 40.dp of tappable height around the unchanged pill.
    if (onClick == null) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1, modifier = baseModifier)
    } else {
        Box(
            modifier = Modifier.defaultMinSize(minHeight = 40.dp).clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1, modifier = baseModifier)
        }
    }
}

/**
 * 水平渐变进度条（TimeCard 的染料带）。
 *
 * 高度固定 6.dp，圆角 3.dp；轨道 = textNote 半透底，已填充 = 主色系水平渐变。
 * 0f-1f 的进度。
 */
@Composable
internal fun flowProgressBar(progress: Float, modifier: Modifier = Modifier) {
    val sk = skinSpecLocal.current
    val isDark = sk.dark
    val gradientStart = if (isDark) sk.primary else sk.accentTitle
    val gradientEnd = if (isDark) sk.secondary else sk.primary
    // Out-of-range input is clamped. For example, 1.3 draws a full bar and -0.2 an empty one.
    val pct = progress.coerceIn(0f, 1f)
    // The outer box is the track. Its tint is stronger in dark skins (0.16 vs 0.10).
    Box(
        modifier = modifier.height(6.dp).clip(RoundedCornerShape(3.dp)).background(sk.textNote.copy(alpha = if (isDark) 0.16f else 0.10f)),
    ) {
        // fillMaxWidth(pct) fixes the width to that fraction of the track. The following
        // fillMaxSize can then only stretch the height to the track's 6.dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(pct)
                .fillMaxSize()
                .clip(RoundedCornerShape(3.dp))
                .background(Brush.horizontalGradient(listOf(gradientStart, gradientEnd))),
        )
    }
}

/**
 * 圆环进度 + 中央小标签（TimeCard 本周进度的"54%"）。
 *
 * 画布 34.dp，标签用主色。
 */
@Composable
internal fun flowProgressLabel(progress: Float, label: String) {
    val sk = skinSpecLocal.current
    // The background ring tint is slightly stronger in dark skins (0.18 vs 0.12).
    val trail = sk.textNote.copy(alpha = if (sk.dark) 0.18f else 0.12f)
    Box(modifier = Modifier.size(34.dp), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokeWidth = 3.dp.toPx()
            // Moving the stroke half its width inward keeps it inside the canvas. On a 34.dp
            // canvas with a 3.dp stroke, the circle radius is 15.5.dp and the arc box is 31.dp,
            // starting 1.5.dp in.
            val inset = strokeWidth / 2
            drawCircle(trail, radius = size.minDimension / 2 - inset, style = Stroke(strokeWidth))
            // The arc starts at -90°, the top, and sweeps clockwise by 360 × progress. For
            // example, 0.54 gives 194.4°. progress is not clamped here.
            drawArc(
                sk.primary,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(size.width - strokeWidth, size.height - strokeWidth),
                style = Stroke(strokeWidth, cap = StrokeCap.Round),
            )
        }
        Text(label, color = sk.primary, fontSize = 9.5.sp, lineHeight = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/**
 * flowCourseCard —— 未开始/即将开始的课程卡片。
 *
 * 外观：半透 surfaceVariant 底 + 竖窄彩条 + 课名 + 节次/地点 + 右侧开始时间；即将开始时时间用强调色。
 */
@Composable
private fun flowCourseCard(
    name: String, schedule: String, weekInfo: String,
    status: CourseStatus, accent: Color, onClick: () -> Unit,
) {
    val sk = skinSpecLocal.current
    // The corner radius comes from the skin's cardCorner, not cardRadius as used by the glass
    // cards.
    val shape = RoundedCornerShape(sk.shape.courseCard)
    // Clipping comes before background so the tint follows the rounded shape. The fixed 48.dp
    // height keeps every row the same size regardless of text.
    val rowModifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .clip(shape)
        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
        .pressScale()
        .clickable { onClick() }
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Spacer(Modifier.width(12.dp))
        // 左染色条
        Box(modifier = Modifier.width(4.dp).height(28.dp).clip(RoundedCornerShape(2.dp)).background(accent))
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(name, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(schedule, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // Only UPCOMING courses get the accent ink on their start time. Every other status passed
        // in uses the muted variant colour.
        val timeColor = if (status == CourseStatus.UPCOMING) inkTertiary() else MaterialTheme.colorScheme.onSurfaceVariant
        Text(weekInfo, color = timeColor, fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium, maxLines = 1, modifier = Modifier.padding(horizontal = 12.dp))
    }
}

/**
 * flowDoneCard —— "已结束"状态卡片（折叠淡态）。
 *
 * 极简一行：左小圆点 · 课名 · 节次/地点 · 右侧结束标记。
 */
@Composable
private fun flowDoneCard(name: String, schedule: String, weekInfo: String, accent: Color, onClick: () -> Unit) {
    val sk = skinSpecLocal.current
    val shape = RoundedCornerShape(sk.shape.courseCard)
    // Compared with the regular row, this one is shorter (40.dp vs 48.dp) and more transparent
    // (0.28 vs 0.5). The accent shows as a half-alpha dot instead of a bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.28f))
            .pressScale()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(12.dp))
        Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(accent.copy(alpha = 0.5f)))
        Spacer(Modifier.width(8.dp))
        Text(name, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Spacer(Modifier.width(6.dp))
        // The subtitle takes the flexible space, so a long name plus subtitle ellipsizes the
        // subtitle before the trailing text.
        Text(schedule, color = sk.textNote, fontSize = 11.sp, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier.weight(1f))
        Text(weekInfo, color = sk.textNote, fontSize = 11.sp, lineHeight = 16.sp, maxLines = 1, modifier = Modifier.padding(horizontal = 12.dp))
    }
}

/**
 * 上课中的焦点卡：主色描边 + 实时进度（已过分钟 / 总分钟）。
 */
@Composable
private fun FlowOngoingCard(
    name: String, schedule: String,
    classStartSection: Int, classEndSection: Int,
    nextCourse: CourseWithStatus?, minutesToNext: Int,
    onClick: () -> Unit,
) {
    val sk = skinSpecLocal.current
    val now = LocalTime.now()
    val startTime = ClassTime.getSectionStart(classStartSection)
    val endTime = ClassTime.getSectionEnd(classEndSection)
    // Integer minutes between the start of the first section and the end of the last. For example,
    // 08:00–09:35 gives 95. Zero or negative spans become 1, so the division below never divides
    // by zero.
    val totalMinutes = ((endTime.toSecondOfDay() - startTime.toSecondOfDay()) / 60).let { if (it < 1) 1 else it }
    // Minutes since start, clamped into the span. For example, 08:40 gives 40 and progress 40/95 ≈
    // 0.42. Before the start it stays 0, and after the end it stays at the total.
    val elapsed = ((now.toSecondOfDay() - startTime.toSecondOfDay()) / 60).coerceIn(0, totalMinutes)
    val progress = elapsed.toFloat() / totalMinutes
    // The border uses the same radius as the card, so the outline follows its corners.
    val shape = RoundedCornerShape(sk.shape.container)
    GlassCard(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.5.dp, sk.primary.copy(alpha = 0.55f), shape)
            .pressScale(),
        cornerRadius = sk.shape.container,
        padding = 12.dp,
        onClick = onClick,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(name, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Text(schedule, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                flowChip("在上课")
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                flowProgressBar(progress, modifier = Modifier.weight(1f))
                Text("$elapsed/$totalMinutes m", color = skinSpecLocal.current.primary, fontSize = 10.sp, lineHeight = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            }
            // LocalTime.toString yields "HH:mm" or "HH:mm:ss", so the first five characters are
            // always "HH:mm".
            Text(
                "${startTime.toString().substring(0, 5)} - ${endTime.toString().substring(0, 5)}",
                color = skinSpecLocal.current.textNote, fontSize = 11.sp, lineHeight = 16.sp, maxLines = 1,
            )
            // The line about the following class appears only when a next course is supplied.
            if (nextCourse != null) {
                val next = nextCourse.course
                Text(
                    "第${next.startSection}-${next.endSection}节 · ${next.name}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
            }
        }
    }
}

/**
 * 时间线中的一节课：按状态选择上课中大卡 / 已结束淡卡 / 常规卡。
 */
@Composable
internal fun flowItem(
    status: CourseWithStatus, index: Int,
    showStatus: Boolean,
    nextCourse: CourseWithStatus?, minutesToNext: Int,
    onClick: (Long) -> Unit,
) {
    val sk = skinSpecLocal.current
    val c = status.course
    val accent = Color(c.color)
    // showStatus 为 false 时一律按未开始展示
    val courseStatus = if (showStatus) status.status else CourseStatus.NOT_STARTED
    // Each course has its own anchor keyed by id, and onGloballyPositioned refreshes it with the
    // card's layout coordinates.
    val origin = rememberExpandAnchor(c.id)
    val onCourseClick = { onClick(c.id) }
    // For sections 3–4 at "A101" this gives "第3-4节 · A101". A blank location leaves only "第3-4节".
    val subtitle = buildList {
        add("第${c.startSection}-${c.endSection}节")
        if (c.location.isNotBlank()) {
            add(c.location)
        }
    }.joinToString(" · ")
    // The start of the first section as "HH:mm". It is used both as the regular card's time and,
    // for finished courses, before "已结束".
    val startText = ClassTime.getSectionStart(c.startSection).toString().substring(0, 5)
    // The appear animation gets index + 1 with the course id, so the first course uses 1.
    Box(
        modifier = Modifier.staggeredAppear(index + 1, c.id).onGloballyPositioned { origin.capture(it) },
    ) {
        // ONGOING gets the focus card and FINISHED the faded row. Every other status, including
        // UPCOMING and NOT_STARTED, gets the regular card, which itself highlights UPCOMING.
        when (courseStatus) {
            CourseStatus.ONGOING -> {
                FlowOngoingCard(
                    c.name,
                    subtitle,
                    c.startSection,
                    c.endSection,
                    nextCourse, minutesToNext,
                    onCourseClick
                )
            }
            // The finished row shows the start time, not the end time, followed by "已结束".
            CourseStatus.FINISHED -> {
                flowDoneCard(
                    c.name,
                    subtitle,
                    "$startText 已结束",
                    accent,
                    onCourseClick
                )
            }
            else -> {
                flowCourseCard(
                    c.name,
                    subtitle,
                    startText,
                    courseStatus,
                    accent,
                    onCourseClick
                )
            }
        }
    }
}

// ==================== header texts ====================

/** "3月7日 周六", with " · 今天" when the date is today. */
private fun formatDate(date: LocalDate, isToday: Boolean): String =
    "${date.monthValue}月${date.dayOfMonth}日 ${weekdayLabels[date.dayOfWeek.value - 1]}" + if (isToday) " · 今天" else ""

/** "第 5 / 20 周". */
private fun formatWeek(state: HomeUiState): String = "第 ${state.week} / ${state.totalWeeks} 周"

/** Where the clock stands in the day's sections: before, in section N, between sections, or after. */
private fun formatClassStatus(date: LocalDate, now: LocalTime): String {
    if (date != LocalDate.now()) return "非今日"
    val section = (1..10).firstOrNull { now >= ClassTime.getSectionStart(it) && now < ClassTime.getSectionEnd(it) }
    return when {
        section != null -> "第${section}节 上课中"
        now < ClassTime.getSectionStart(1) -> "还没上课"
        now >= ClassTime.getSectionEnd(10) -> "今日课程时间已过"
        else -> "课间"
    }
}

/** Share of the teaching day (first section's start to the last section's end) that has passed. */
private fun classProgress(now: LocalTime): Float {
    val start = ClassTime.getSectionStart(1).toSecondOfDay()
    val end = ClassTime.getSectionEnd(10).toSecondOfDay()
    return ((now.toSecondOfDay() - start).toFloat() / (end - start)).coerceIn(0f, 1f)
}

/** Share of the shown week that has passed, Monday counting as the first seventh. */
private fun weekProgress(state: HomeUiState): Float = state.displayDate.dayOfWeek.value / 7f

/** The week progress as a whole percent. */
private fun formatProgressLabel(state: HomeUiState): String = "${(weekProgress(state) * 100).toInt()}%"

/** The weather in one line, or a note when none is loaded. */
private fun formatWeatherLine(info: WeatherInfo?): String =
    info?.let { "${it.emoji} ${it.description} ${it.temperature}° · ${it.tempMin}~${it.tempMax}°" } ?: "暂无天气"

/** The city the weather is for. */
private fun formatWeatherUpdate(state: HomeUiState): String = "📍 ${state.weatherCity}"

/** "第 5 / 20 周" under the semester percent. */
private fun formatSemesterLine(state: HomeUiState): String = formatWeek(state)

/** Round settings button of the header. */
@Composable
private fun SettingsButton(onClick: () -> Unit) {
    Box(
        Modifier.size(30.dp).clip(CircleShape).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) { Text("⚙️", fontSize = 14.sp) }
}

/** Switches the app between light and dark mode from the header: sun when dark, moon when light. */
@Composable
private fun ThemeToggleButton() {
    val settings: SettingsViewModel = hiltViewModel()
    val dark = isBackgroundDark()
    Box(
        Modifier.size(30.dp).clip(CircleShape).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
            .clickable { settings.setDarkMode(if (dark) DarkMode.LIGHT else DarkMode.DARK) },
        contentAlignment = Alignment.Center,
    ) { Text(if (dark) "☀️" else "🌙", fontSize = 14.sp) }
}
