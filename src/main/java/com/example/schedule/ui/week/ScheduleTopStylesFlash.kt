/*
 * Builds the top bars, tab switchers, week navigation controls and class-time side columns for a
 * schedule screen in Jetpack Compose. Three alternative top bars (scheduleTopBar,
 * termScheduleTopBar, compactTopBar) read a WeekUiState for display and send every user action
 * back to WeekScheduleViewModel, so week, term and view-mode state live in the view model. Each
 * bar keeps only local open/closed flags for its pickers and hands them to weekPickerSection or
 * TermPickerMenu, which render only while the flag is true. All the small controls share one
 * palette from rememberFlashColors and one pill shape. flashTimeAxis picks one of three
 * time-column layouts by a numeric style and highlights the block or section containing the
 * current clock time.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Formats times as 24-hour hours and minutes with leading zeros, so a class starting at 8:05 shows
 * as "08:05". All three time columns share it.
 */
val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Returns a fixed light palette. A new FlashColors is built on every call, with no remember and no
 * theme lookup, so the colors are the same whatever the system theme. accent and accent2 are the
 * two ends of every gradient in this file, and accentSoft is the pale fill behind highlighted
 * items.
 */
@Composable
fun rememberFlashColors(): FlashColors {
    return FlashColors(
        bg = Color.White,
        surface = Color.White,
        railBg = Color(0xFFF7F8FC),
        ink = Color(0xFF15171A),
        inkSoft = Color(0xFF343A52),
        muted = Color(0xFF6B7082),
        faint = Color(0xFFA0A5B8),
        line = Color(0xFFEDEFF6),
        lineStrong = Color(0xFFE3E5EF),
        track = Color(0xFFF3F4F8),
        accent = Color(0xFF4F46E5),
        accent2 = Color(0xFF8B5CF6),
        accentSoft = Color(0xFFEEF0FF)
    )
}

/**
 * Returns a Modifier that paints the whole drawing area in the given color behind the content. The
 * draw lambda is remembered per color, so recompositions with the same color reuse it. Callers
 * chain it after background, so its rectangle covers the area that the background filled.
 */
@Composable
fun drawColorLayer(color: Color): Modifier {
    val onDraw = remember<DrawScope.() -> Unit>(color) {
        { drawRect(color) }
    }
    return Modifier.drawBehind(onDraw)
}

/**
 * Shared title for the current week selection. It gives the all-courses label when the overlay of
 * all weeks is active, otherwise the week number: week 5 gives "第 5 周". Several bars and the week
 * chip call it, so they always agree.
 */
fun weekLabel(state: WeekUiState): String {
    return if (state.isAllWeeks) "全部课表" else "第 ${state.week} 周"
}

/**
 * Registers a disposal hook on the host Android View. When this call leaves the composition, or
 * the View instance changes, keepScreenOn on that view is set back to false. It never turns the
 * flag on itself.
 */
@Composable
fun observeHostView() {
    val view = LocalView.current

    // Keyed on the view, so a different host view disposes the old effect and clears the flag on
    // the previous view before a new effect is attached.
    DisposableEffect(view) {
        onDispose {
            view.keepScreenOn = false
        }
    }
}

/**
 * First top-bar layout. A title row carries the week subtitle, term selector and export button. A
 * second row holds the view-mode tabs and, depending on mode, either a course count or week
 * navigation with a today shortcut.
 */
@Composable
fun scheduleTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit
) {
    // Called first so the screen-on flag is cleared whenever this bar leaves the screen.
    observeHostView()

    val colors = rememberFlashColors()
    // Local only: it survives recomposition but goes back to closed if this bar leaves the
    // composition. weekPickerSection reads it at the end.
    var weekSelectOpen by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.bg)
            .then(drawColorLayer(colors.line))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted, so the title column takes all space left of the term selector and export
            // button.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "课表",
                    color = colors.ink,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.45).sp
                )

                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colors.accent,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(weekLabel(state))
                        }

                        append("  ·  ")
                        // In overlay mode there is no single date range, so a fixed overlay label
                        // replaces formatWeekRange.
                        append(if (state.isAllWeeks) "所有周次叠加" else formatWeekRange(state))
                    },
                    color = colors.muted,
                    fontSize = 8.5.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // termSelector keeps its own dialog flag, so the term picker opened here is
                // independent of weekSelectOpen.
                termSelector(
                    state = state,
                    model = model,
                    colors = colors,
                    textSize = 9.sp
                )

                flashIconButton(
                    colors = colors,
                    icon = Icons.Filled.Download,
                    contentText = "导出课表",
                    size = 28f,
                    onClick = onExport
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Fixed at 150dp, so each of the three tabs is 50dp wide.
            FlashMiniTabs(
                mode = mode,
                model = model,
                colors = colors,
                width = 150f
            )

            // The term view spans all weeks, so week navigation is replaced by the total course
            // count, pushed to the right end by the weighted spacer.
            if (mode == ScheduleViewMode.TERM) {
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "共 ${state.termCourses.size} 门课",
                    color = colors.muted,
                    fontSize = 9.sp
                )
            } else {
                // The arrows call the view model directly. Tapping the week label only flips the
                // local flag, which makes weekPickerSection show the dialog on the next
                // composition.
                weekNavigator(
                    state = state,
                    colors = colors,
                    model = model,
                    onAction = { weekSelectOpen = true }
                )

                Spacer(modifier = Modifier.weight(1f))

                // The today shortcut appears only when the displayed term is the current one.
                if (state.isCurrentTerm) {
                    // The mode is switched to WEEK before clearWeekSelection is called, so pressing it from
                    // the time-axis view also returns to the week view.
                    todayButton(
                        colors = colors,
                        size = 28f,
                        onClick = {
                            model.setViewMode(ScheduleViewMode.WEEK)
                            model.clearWeekSelection()
                        }
                    )
                }
            }
        }
    }

    // Placed after the Column, outside the bar's layout. It returns immediately while the flag is
    // false, so nothing is drawn until the label is tapped.
    weekPickerSection(
        state = state,
        model = model,
        open = weekSelectOpen,
        onDismiss = { weekSelectOpen = false }
    )
}

/**
 * Three-row variant. The first row has a title with term name and week subtitle, plus term and
 * export buttons. The second row has full-width labelled view tabs. The third row has week
 * navigation, or a course count in term view.
 */
@Composable
fun termScheduleTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit
) {
    observeHostView()

    val colors = rememberFlashColors()
    // Each flag is cleared only by its own dialog's dismiss callback.
    var termPickerOpen by remember { mutableStateOf(false) }
    var weekSelectOpen by remember { mutableStateOf(false) }

    // A blank or whitespace-only term name falls back to the prompt label, the same rule
    // termSelector applies with ifBlank.
    val semesterName = if (state.semesterName.isBlank()) {
        "选择学期"
    } else {
        state.semesterName
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.bg)
            .then(drawColorLayer(colors.line))
    ) {
        // 第一行：标题 + 切换学期 + 导出按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题：课表 + 副标题
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "课表",
                    color = colors.ink,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.45).sp
                )

                Text(
                    text = buildAnnotatedString {
                        // The order differs from scheduleTopBar: term name first, then the
                        // accented week label, then the range. Each part is separated by a spaced
                        // middle dot.
                        append(semesterName)
                        append("  ·  ")
                        withStyle(
                            SpanStyle(
                                color = colors.accent,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(weekLabel(state))
                        }
                        append("  ·  ")
                        append(if (state.isAllWeeks) "所有周次叠加" else formatWeekRange(state))
                    },
                    color = colors.muted,
                    fontSize = 8.5.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // 切换学期
                flashIconButton(
                    colors = colors,
                    icon = Icons.Outlined.CalendarMonth,
                    contentText = "切换学期",
                    size = 28f,
                    onClick = { termPickerOpen = true }
                )

                // 导出
                flashIconButton(
                    colors = colors,
                    icon = Icons.Filled.Download,
                    contentText = "导出课表",
                    size = 28f,
                    onClick = onExport
                )
            }
        }

        // 第二行：视图切换
        FlashTabs(
            mode = mode,
            model = model,
            colors = colors,
            count = state.termCourses.size,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // 第三行：周次切换；学期视图下显示课程数量
        if (mode != ScheduleViewMode.TERM) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow buttons call previousWeek and nextWeek directly. Any limits on the
                // week number are left to the view model.
                weekArrowButton(
                    colors = colors,
                    previous = true,
                    onClick = { model.previousWeek() }
                )

                // Weighted so the chip takes all the width left after the arrows and the optional
                // shortcut buttons.
                weekChip(
                    state = state,
                    colors = colors,
                    modifier = Modifier.weight(1f),
                    onClick = { weekSelectOpen = true }
                )

                weekArrowButton(
                    colors = colors,
                    previous = false,
                    onClick = { model.nextWeek() }
                )

                // Both shortcuts appear only for the current term.
                if (state.isCurrentTerm) {
                    // This button recomputes the current week from the term start, today's date
                    // and the total weeks, then selects it without changing view mode. The today
                    // button next to it delegates to clearWeekSelection instead.
                    flashTextButton(
                        text = "本周",
                        colors = colors,
                        onClick = {
                            model.selectWeek(
                                WeekCalculator.currentWeekNumber(state.semesterStart, state.today, state.totalWeeks)
                            )
                        }
                    )

                    todayButton(
                        colors = colors,
                        onClick = { model.clearWeekSelection() }
                    )
                }
            }
        } else {
            // It has the same 44dp height as the navigation row, so the bar does not change height
            // when switching into term view; the course count is right-aligned.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "共 ${state.termCourses.size} 门课",
                    color = colors.muted,
                    fontSize = 10.sp
                )
            }
        }
    }

    // 学期选择弹窗
    if (termPickerOpen) {
        // Called only while the flag is true, so the open argument passed is always true here. Its
        // dismiss callback closes it by clearing the flag.
        TermPickerMenu(state, model, termPickerOpen) { termPickerOpen = false }
    }

    // 周次选择
    weekPickerSection(
        state = state,
        model = model,
        open = weekSelectOpen,
        onDismiss = { weekSelectOpen = false }
    )
}

/**
 * Vertical list of individual class sections for time-axis style 9, one row per entry in
 * ClassTime.sections, with the row at selectedIndex highlighted. A selectedIndex of -1, or any
 * index outside the list, highlights nothing.
 */
@Composable
fun sectionTimeList(
    colors: FlashColors,
    selectedIndex: Int,
    modifier: Modifier
) {
    // Fixed 560dp height, which ten 56dp rows fill exactly. The first child is a 1dp guide line
    // offset 9dp right and 8dp down. Its 16dp bottom padding limits the drawn line to 544dp, so it
    // runs from 8dp to 552dp.
    Box(
        modifier = modifier
            .height(560.dp)
            .background(colors.bg)
    ) {
        // 左侧竖线
        Box(
            modifier = Modifier
                .offset(x = 9.dp, y = 8.dp)
                .width(1.dp)
                .fillMaxHeight()
                .padding(bottom = 16.dp)
                .background(colors.line)
        )

        Column(modifier = Modifier.fillMaxSize()) {
            // Rows stack in list order, so index i starts at 56 × i dp; the fourth section, index
            // 3, starts at 168dp.
            ClassTime.sections.forEachIndexed { index, section ->
                val selected = index == selectedIndex

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(
                            if (selected) {
                                // Unselected rows get an all-transparent gradient so that both
                                // branches produce a Brush for the same background overload.
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        colors.accentSoft,
                                        Color.Transparent
                                    )
                                )
                            } else {
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color.Transparent
                                    )
                                )
                            }
                        )
                ) {
                    // The selected dot is 9dp at a 4dp offset and the unselected one is 5dp at a
                    // 6dp offset. Both centers land at 8.5dp (4 + 4.5 and 6 + 2.5), so the dot
                    // grows in place beside the guide line.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(x = if (selected) 4.dp else 6.dp)
                            .size(if (selected) 9.dp else 5.dp)
                            .clip(CircleShape)
                            .background(if (selected) colors.accent else colors.lineStrong)
                    )

                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 18.dp)
                    ) {
                        // Section numbers are one-based and zero-padded: index 0 shows "01" and
                        // index 9 shows "10".
                        Text(
                            text = "%02d".format(index + 1),
                            color = if (selected) colors.accent else colors.faint,
                            fontSize = 8.5.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 10.sp
                        )

                        // Only the start time is shown for each section.
                        Text(
                            text = section.startTime.format(timeFormat),
                            color = if (selected) {
                                colors.accent.copy(alpha = 0.72f)
                            } else {
                                colors.faint
                            },
                            fontSize = 6.3.sp,
                            lineHeight = 8.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Small outlined pill holding a single line of text. Its height is fixed at 30dp and its width
 * comes from the text plus 9dp of padding on each side.
 */
@Composable
fun flashTextButton(
    text: String,
    colors: FlashColors,
    onClick: () -> Unit
) {
    // Modifier order matters here. Clip comes before background and clickable, so both the fill
    // and the ripple stay inside the pill. Padding comes after clickable, so the whole pill,
    // padding included, is the tap target.
    Box(
        modifier = Modifier
            .height(30.dp)
            .clip(pillShape)
            .background(colors.surface)
            .border(0.8.dp, colors.line, pillShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 9.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = colors.muted,
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * Round outlined button with a 15dp icon. size arrives as a Float and is converted to dp, so the
 * default 28f gives a 28dp circle. contentText becomes the icon's accessibility description.
 */
@Composable
fun flashIconButton(
    colors: FlashColors,
    icon: ImageVector,
    contentText: String,
    size: Float = 28f,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(colors.surface)
            .border(0.8.dp, colors.line, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentText,
            modifier = Modifier.size(15.dp),
            tint = colors.inkSoft
        )
    }
}

/**
 * Accent pill with a 4dp dot and the today label. Its height defaults to 30dp: termScheduleTopBar
 * uses that default, while scheduleTopBar passes 28f.
 */
@Composable
fun todayButton(
    colors: FlashColors,
    size: Float = 30f,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(size.dp)
            .clip(pillShape)
            .background(colors.accentSoft)
            .clickable(onClick = onClick)
            .padding(horizontal = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(colors.accent)
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = "今天",
            color = colors.accent,
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * Gradient pill showing the week label and, beside it, either the overlay label or the week's date
 * range. The caller sets its width through modifier, as termScheduleTopBar does with a weight.
 */
@Composable
fun weekChip(
    state: WeekUiState,
    colors: FlashColors,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // With no explicit offsets, linearGradient runs diagonally from the top-left to the
    // bottom-right of the drawn area.
    val gradient = Brush.linearGradient(listOf(colors.accent, colors.accent2))

    Row(
        modifier = modifier
            .height(32.dp)
            .clip(pillShape)
            .background(gradient)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = weekLabel(state),
            color = Color.White,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = if (state.isAllWeeks) {
                "所有周次叠加"
            } else {
                formatWeekRange(state)
            },
            color = Color.White.copy(alpha = 0.78f),
            fontSize = 7.5.sp,
            maxLines = 1
        )
    }
}

/**
 * Compact three-way segmented control for WEEK, TIME_AXIS and TERM. Tapping a segment only calls
 * setViewMode. The highlighted segment follows the mode passed back in, not any local state.
 */
@Composable
fun FlashMiniTabs(
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    colors: FlashColors,
    width: Float
) {
    val tabs = listOf(
        "周" to ScheduleViewMode.WEEK,
        "时间轴" to ScheduleViewMode.TIME_AXIS,
        "学期" to ScheduleViewMode.TERM
    )
    // If mode is not one of the three, indexOfFirst yields -1 and coerceAtLeast(0) puts the slider
    // on the first tab instead of off the left edge. No label is drawn as selected in that case.
    val selectedIndex = tabs.indexOfFirst { it.second == mode }.coerceAtLeast(0)

    BoxWithConstraints(
        modifier = Modifier
            .width(width.dp)
            .height(30.dp)
            .clip(pillShape)
            .background(colors.track)
    ) {
        // Splits the measured width equally. At 150dp each tab is 50dp, so TERM (index 2) puts the
        // slider at x = 100dp.
        val tabWidth = maxWidth / tabs.size

        // 选中项滑块
        Box(
            modifier = Modifier
                .offset(x = tabWidth * selectedIndex)
                .width(tabWidth)
                .fillMaxHeight()
                .padding(2.dp)
                .clip(pillShape)
                .background(colors.surface)
        )

        // Drawn after the slider, so the labels sit on top of it. Each cell uses weight(1f), which
        // matches tabWidth because the Row fills the same width.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabs.forEach { (label, tabMode) ->
                val selected = tabMode == mode

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .clickable {
                            model.setViewMode(tabMode)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        color = if (selected) colors.ink else colors.muted,
                        fontSize = 9.sp
                    )
                }
            }
        }
    }
}

/**
 * Circular previous/next-week button. The AutoMirrored arrows flip in right-to-left layouts, so
 * "previous" points toward the reading start either way.
 */
@Composable
fun weekArrowButton(
    colors: FlashColors,
    previous: Boolean,
    onClick: () -> Unit
) {
    val symbol = if (previous) {
        Icons.AutoMirrored.Filled.KeyboardArrowLeft
    } else {
        Icons.AutoMirrored.Filled.KeyboardArrowRight
    }

    Box(
        modifier = Modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(colors.surface)
            .border(0.8.dp, colors.line, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = symbol,
            contentDescription = if (previous) "上一周" else "下一周",
            modifier = Modifier.size(16.dp),
            tint = colors.inkSoft
        )
    }
}


/**
 * Term name with a down arrow that opens TermPickerMenu. The open flag lives here, so each top
 * bar that embeds this selector gets its own dialog state.
 */
@Composable
fun termSelector(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    colors: FlashColors,
    textSize: androidx.compose.ui.unit.TextUnit = 8.5.sp
) {
    var openDialog by remember { mutableStateOf(false) }

    Box {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable { openDialog = true }
                .padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Long term names are cut with an ellipsis at 120dp wide.
            Text(
                text = state.semesterName.ifBlank { "选择学期" },
                modifier = Modifier.widthIn(max = 120.dp),
                color = colors.muted,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.width(2.dp))

            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "选择学期",
                modifier = Modifier.size(10.dp),
                tint = colors.faint
            )
        }

        // Composed inside the same Box as the trigger, and only while open. The dismiss callback
        // is the only path back to closed.
        if (openDialog) {
            TermPickerMenu(state, model, openDialog) { openDialog = false }
        }
    }
}

/**
 * Grey pill with previous and next arrows around a 60dp label. The arrows call the view model
 * directly, while the label only invokes onAction, which scheduleTopBar uses to open the week
 * picker.
 */
@Composable
fun weekNavigator(
    state: WeekUiState,
    colors: FlashColors,
    model: WeekScheduleViewModel,
    onAction: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(28.dp)
            .clip(pillShape)
            .background(colors.track)
            .padding(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .clickable { model.previousWeek() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "上一周",
                modifier = Modifier.size(14.dp),
                tint = colors.inkSoft
            )
        }

        Box(
            modifier = Modifier
                .width(60.dp)
                .height(24.dp)
                .clip(pillShape)
                .clickable(onClick = onAction),
            contentAlignment = Alignment.Center
        ) {
            // In overlay mode the label shrinks to the short all-weeks text. Otherwise it repeats
            // weekLabel's week format inline.
            Text(
                text = if (state.isAllWeeks) {
                    "全部"
                } else {
                    "第 ${state.week} 周"
                },
                color = colors.ink,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }

        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .clickable { model.nextWeek() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "下一周",
                modifier = Modifier.size(14.dp),
                tint = colors.inkSoft
            )
        }
    }
}

/**
 * Full-width version of FlashMiniTabs whose cells also carry a subtitle. The week and time-axis
 * tabs have fixed subtitles, and the term tab shows the course count: a count of 12 gives "学期
 * 12门". The current mode gets the slider and SemiBold text.
 */
@Composable
fun FlashTabs(
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    colors: FlashColors,
    count: Int,
    modifier: Modifier = Modifier
) {
    val tabs = listOf(
        Triple("周视图", "7天", ScheduleViewMode.WEEK),
        Triple("时间轴", "5节", ScheduleViewMode.TIME_AXIS),
        Triple("学期", "${count}门", ScheduleViewMode.TERM)
    )
    // Same fallback as FlashMiniTabs: an unknown mode parks the slider on the first tab.
    val selectedIndex = tabs.indexOfFirst { it.third == mode }.coerceAtLeast(0)

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(30.dp)
            .clip(pillShape)
            .background(colors.track)
    ) {
        // Depends on the width the parent allows. In termScheduleTopBar the horizontal padding
        // comes before fillMaxWidth, so the track is the available width minus 32dp, divided into
        // three equal cells.
        val tabWidth = maxWidth / tabs.size

        // 选中项滑块
        Box(
            modifier = Modifier
                .offset(x = tabWidth * selectedIndex)
                .width(tabWidth)
                .fillMaxHeight()
                .padding(2.dp)
                .clip(pillShape)
                .background(colors.surface)
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabs.forEach { (title, subtitle, tabMode) ->
                val selected = tabMode == mode

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .clickable {
                            model.setViewMode(tabMode)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "$title $subtitle",
                        color = if (selected) colors.ink else colors.muted,
                        fontSize = 9.sp,
                        fontWeight = if (selected) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        }
                    )
                }
            }
        }
    }
}

/**
 * Row of seven day cells for the displayed week. Each cell shows the weekday name, the month/day,
 * and a dot when that day has courses. Today's cell gets the accent gradient and white text.
 */
@Composable
fun weekDateHeader(state: WeekUiState, colors: FlashColors) {
    // The Monday of the selected week, derived from the term start. Every cell's date counts
    // forward from it.
    val monday = WeekCalculator.mondayOfWeek(state.semesterStart, state.week)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .then(drawColorLayer(colors.line)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leaves a 46dp gap at the start before the seven equally weighted day columns.
        Spacer(modifier = Modifier.width(46.dp))

        // Days run from 1 to 7 starting with Monday, and the same number keys grid and
        // indexes WeekHeaderLabels (less one). Day 3 is monday.plusDays(2).
        for (day in 1..7) {
            val date = monday.plusDays((day - 1).toLong())
            // Compared with state.today rather than the system clock, so the highlight follows
            // whatever date the state carries.
            val today = date == state.today
            // A day with no entry in the map counts as zero, so it gets no dot.
            val count = state.grid[day]?.size ?: 0

            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(34.dp)
                    .padding(horizontal = 1.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(
                        if (today) {
                            Brush.linearGradient(listOf(colors.accent, colors.accent2))
                        } else {
                            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "周" + WeekHeaderLabels[day - 1],
                    color = if (today) Color.White else colors.muted,
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 11.sp
                )

                // Month and day are shown without padding, e.g. March 4 shows "3/4".
                Text(
                    text = "${date.monthValue}/${date.dayOfMonth}",
                    color = if (today) Color.White else colors.inkSoft,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 12.sp
                )

                if (count > 0) {
                    Box(
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .size(3.dp)
                            .clip(CircleShape)
                            .background(
                                if (today) {
                                    Color.White.copy(alpha = 0.72f)
                                } else {
                                    colors.faint
                                }
                            )
                    )
                }
            }
        }
    }
}

/**
 * Time column for style 8: one 112dp rounded card for each entry in ClassTime.bigBlocks, showing
 * its section range, start time and end time. The card at selectedIndex gets the accent gradient
 * and a small white dot in its top-end corner.
 */
@Composable
fun flashClassTimeList(
    colors: FlashColors,
    selectedIndex: Int,
    modifier: Modifier
) {
    // At 112dp per block, five blocks fill the 560dp height exactly.
    Column(
        modifier = modifier
            .height(560.dp)
            .background(colors.bg)
    ) {
        ClassTime.bigBlocks.forEachIndexed { index, block ->
            val selected = index == selectedIndex
            // Created for each block. The same shape is used both for clipping and for the
            // unselected border, so the outline follows the clipped corners.
            val shape = RoundedCornerShape(16.dp)

            // The then call picks a whole modifier chain. Selected cards get only the gradient;
            // unselected ones get a card fill plus a thin border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(112.dp)
                    .padding(4.dp)
                    .clip(shape)
                    .then(
                        if (selected) {
                            Modifier.background(
                                Brush.linearGradient(
                                    listOf(colors.accent, colors.accent2)
                                )
                            )
                        } else {
                            Modifier
                                .background(colors.railBg)
                                .border(
                                    width = 0.8.dp,
                                    color = colors.line,
                                    shape = shape
                                )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = block.sectionRange(),
                        color = if (selected) Color.White else colors.inkSoft,
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 12.sp
                    )

                    Text(
                        text = block.start.format(timeFormat),
                        color = if (selected) {
                            Color.White.copy(alpha = 0.80f)
                        } else {
                            colors.faint
                        },
                        fontSize = 6.8.sp,
                        lineHeight = 8.sp
                    )

                    Text(
                        text = block.end.format(timeFormat),
                        color = if (selected) {
                            Color.White.copy(alpha = 0.80f)
                        } else {
                            colors.faint
                        },
                        fontSize = 6.8.sp,
                        lineHeight = 8.sp
                    )
                }

                if (selected) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.85f))
                    )
                }
            }
        }
    }
}

/**
 * Default time column: a single shadowed, rounded card whose height is divided equally among
 * ClassTime.bigBlocks. The current block is tinted and given a left accent bar, and thin dividers
 * separate the blocks.
 */
@Composable
fun flashTimeColumn(
    colors: FlashColors,
    selectedIndex: Int,
    modifier: Modifier
) {
    val shape = RoundedCornerShape(16.dp)

    // Insets the card by 4dp on the top, end and bottom only; the start edge stays flush.
    Box(
        modifier = modifier
            .height(560.dp)
            .background(colors.bg)
            .padding(top = 4.dp, end = 4.dp, bottom = 4.dp)
    ) {
        // The shadow is applied before clip, with clip = false, so it is drawn outside the rounded
        // shape while everything after clip stays inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .shadow(6.dp, shape, clip = false)
                .clip(shape)
                .background(colors.surface)
                .border(
                    width = 1.dp,
                    color = colors.line,
                    shape = shape
                )
        ) {
            ClassTime.bigBlocks.forEachIndexed { index, block ->
                val selected = index == selectedIndex

                // weight(1f) gives every block an equal share of the height left after the
                // dividers. For example, with five blocks the inner height is 560 − 8 = 552dp, and
                // each block gets (552 − 4 × 0.8) / 5 ≈ 109.8dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            if (selected) {
                                colors.accentSoft
                            } else {
                                Color.Transparent
                            }
                        )
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = block.sectionRange(),
                            color = if (selected) colors.accent else colors.inkSoft,
                            fontSize = 10.5.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp
                        )

                        Text(
                            text = block.start.format(timeFormat),
                            color = if (selected) {
                                colors.accent.copy(alpha = 0.72f)
                            } else {
                                colors.faint
                            },
                            fontSize = 6.5.sp,
                            lineHeight = 9.sp
                        )

                        Text(
                            text = block.end.format(timeFormat),
                            color = if (selected) {
                                colors.accent.copy(alpha = 0.72f)
                            } else {
                                colors.faint
                            },
                            fontSize = 6.5.sp,
                            lineHeight = 9.sp
                        )
                    }

                    // 选中时段的左侧强调条
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxHeight()
                                .padding(vertical = 10.dp)
                                .width(2.5.dp)
                                .background(colors.accent)
                        )
                    }
                }

                // Dividers go only between blocks, so n blocks get n − 1 lines and none follows
                // the last one.
                if (index < ClassTime.bigBlocks.lastIndex) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.8.dp)
                            .background(colors.line.copy(alpha = 0.70f))
                    )
                }
            }
        }
    }
}

/**
 * Chooses the time column by style: 8 for block cards, 9 for the section list, anything else for
 * the default column. It also works out which block and section to highlight from the current
 * wall-clock time.
 */
@Composable
fun flashTimeAxis(
    style: Int,
    state: WeekUiState,
    modifier: Modifier = Modifier
) {
    val colors = rememberFlashColors()
    // Read once per composition, so the highlight moves only when something else triggers
    // recomposition.
    val now = LocalTime.now()
    // The week containing today. It decides whether the displayed week is the live one.
    val currentWeek = WeekCalculator.currentWeekNumber(state.semesterStart, state.today, state.totalWeeks)

    // 仅在本学期的当前周（非叠加模式）高亮当前时段
    val showNow = state.isCurrentTerm && !state.isAllWeeks && state.week == currentWeek

    // Intervals are half-open: a block from 08:00 to 09:40 matches at 08:00 and 09:39 but not at
    // 09:40, so back-to-back blocks never both match. The first match wins, and a time in a break
    // or outside all blocks gives -1.
    val blockIndex = if (showNow) {
        ClassTime.bigBlocks.indexOfFirst { !now.isBefore(it.start) && now.isBefore(it.end) }
    } else {
        -1
    }

    // Uses the same half-open rule for individual sections; -1 highlights nothing in
    // sectionTimeList.
    val sectionIndex = if (showNow) {
        ClassTime.sections.indexOfFirst { !now.isBefore(it.startTime) && now.isBefore(it.endTime) }
    } else {
        -1
    }

    // Style 9 receives sectionIndex while the other layouts receive blockIndex. Any style other
    // than 8 or 9 falls back to flashTimeColumn.
    when (style) {
        8 -> flashClassTimeList(colors, blockIndex, modifier)
        9 -> sectionTimeList(colors, sectionIndex, modifier)
        else -> flashTimeColumn(colors, blockIndex, modifier)
    }
}

/**
 * Gate for the week picker dialog, which renders nothing while closed. When a week or the
 * all-weeks option is chosen, it updates the view model first and then calls onDismiss, so the
 * caller's flag is cleared after every selection.
 */
@Composable
fun weekPickerSection(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    open: Boolean,
    onDismiss: () -> Unit
) {
    if (!open) {
        return
    }

    WeekWheelPicker(
        state.week,
        state.totalWeeks,
        state.semesterStart,
        state.isAllWeeks,
        onDismiss,
        { week ->
            model.selectWeek(week)
            onDismiss()
        },
        {
            model.showAllWeeks()
            onDismiss()
        }
    )
}

/**
 * Denser top bar. One row combines the previous/next arrows, the term selector, a large title with
 * a subtitle, and export. Below it are the mini tabs, then either the week date header or a plain
 * divider.
 */
@Composable
fun compactTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit
) {
    observeHostView()

    val colors = rememberFlashColors()
    var weekSelectOpen by remember { mutableStateOf(false) }

    // In term view the title becomes the term overview label, the subtitle becomes the course
    // count, and both week arrows are hidden.
    val isTerm = mode == ScheduleViewMode.TERM
    val title = if (isTerm) {
        "学期总览"
    } else {
        weekLabel(state)
    }

    // The subtitle is chosen in this order: the course count in term view, then the all-weeks
    // overlay label, then the date range.
    val subtitle = if (isTerm) {
        "共 ${state.termCourses.size} 门课"
    } else if (state.isAllWeeks) {
        "所有周次叠加"
    } else {
        formatWeekRange(state)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.bg)
    ) {
        // ---------- 第一行：周切换 + 学期 + 标题 + 导出按钮 ----------
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 12.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isTerm) {
                weekArrowButton(
                    colors = colors,
                    previous = true,
                    onClick = { model.previousWeek() }
                )
            }

            Column(modifier = Modifier.weight(1f)) {
                // Uses termSelector's default 8.5sp text and stacks it above the title.
                termSelector(
                    state = state,
                    model = model,
                    colors = colors
                )

                Spacer(modifier = Modifier.height(1.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        color = colors.ink,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.45).sp,
                        lineHeight = 26.sp,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    Text(
                        text = subtitle,
                        color = colors.faint,
                        fontSize = 8.5.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (!isTerm) {
                weekArrowButton(
                    colors = colors,
                    previous = false,
                    onClick = { model.nextWeek() }
                )
            }

            flashIconButton(
                colors = colors,
                icon = Icons.Filled.Download,
                contentText = "导出课表",
                size = 28f,
                onClick = onExport
            )
        }

        // ---------- 第二行：视图切换 ----------
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 4.dp)
                .height(34.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FlashMiniTabs(
                mode = mode,
                model = model,
                colors = colors,
                width = 150f
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // Only the week view gets per-day dates. The time-axis and term views get a 1dp line in
        // the same place.
        if (mode == ScheduleViewMode.WEEK) {
            weekDateHeader(state, colors)
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colors.line)
            )
        }
    }

    weekPickerSection(
        state = state,
        model = model,
        open = weekSelectOpen,
        onDismiss = { weekSelectOpen = false }
    )
}
