/*
 * Draws the schedule screen's header in several interchangeable styles, each showing the current
 * week, its date range, a term picker, previous/next/today/export buttons and a switch between the
 * week, time-axis and term views. ScheduleTopBar is the public entry point and picks a private
 * style composable from the integer state.toolbarStyle. Every style reads the same WeekUiState and
 * sends user actions back through WeekScheduleViewModel calls or the onExport callback, so no
 * style keeps schedule state of its own. The dark styles first call observeStatusBarIcons, which
 * switches the status bar to light icons while they are on screen and restores the earlier setting
 * when they leave. The styles share the small building blocks TermSelector, WeekNavigationIcon,
 * ViewModeSwitch and formatWeekRange.
 */
package com.example.schedule.ui.week

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import java.time.LocalDate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Dark header whose gradient runs up behind the status bar. The title and arrows sit on the left
 * and the today/export actions on the right, with the view switch centred below them.
 */
@Composable
private fun WeekTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    // Called before anything is laid out, so the status bar icons turn light for as long as this
    // dark header is in the composition.
    observeStatusBarIcons()
    // Height of the status bar. It is used twice below: once to pull the box up under the bar and
    // once to push the content back down.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // The negative offset moves the drawn box up by the status bar height without changing its
    // measured size. The top padding of topInset + 8dp then puts the text 8dp below the status
    // bar, while the gradient starts at the very top of the screen.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .offset(y = -topInset)
                .drawBehind {
                    // Fades from opaque navy at the top to fully transparent at the bottom. The
                    // 34dp bottom padding leaves room for the fade to blend into the content
                    // underneath.
                    drawRect(
                        Brush.verticalGradient(
                            listOf(Color(0xFF0E2338), Color(0xFF0E2338).copy(alpha = 0f)),
                        ),
                    )
                }
                .padding(top = topInset + 8.dp, bottom = 34.dp),
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chevrons on either side of the title only ask the view model to step by
                    // one week. The new number then arrives through state.
                    WeekNavigationIcon(true, "‹") { model.previousWeek() }
                    Column {
                        // When the whole schedule is shown, a fixed heading replaces the week
                        // number.
                        Text(
                            if (state.isAllWeeks) "全部课表" else "第 ${state.week} 周",
                            color = Color.White,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = (-0.5).sp,
                        )
                        Row {
                            Text(
                                "${formatWeekRange(state)} · ",
                                color = Color(0xFFA9B0DC),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // The term name follows the date range on the same line and opens the
                            // term menu when tapped.
                            TermSelector(state, model, Color(0xFFA9B0DC))
                        }
                    }
                    WeekNavigationIcon(true, "›") { model.nextWeek() }
                }
                // Takes up all the spare width, which pushes the action buttons to the right edge.
                Spacer(Modifier.weight(1f))
                Row(horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                    // The today button is left out entirely, instead of being disabled, when state
                    // says today cannot be reached.
                    if (state.isCurrentTerm) {
                        WeekNavigationIcon(true, "◎", 34) { model.clearWeekSelection() }
                    }
                    WeekNavigationIcon(true, "⇪", 34) { onExport() }
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Passes dark = true so the unselected parts use the translucent white look. The
                // selected chip gets a teal gradient with navy text.
                ViewModeSwitch(
                    mode,
                    model,
                    true,
                    Brush.linearGradient(listOf(Color(0xFF7EE8D6), Color(0xFF5ECFE8))),
                    Color(0xFF0E2338),
                )
            }
        }
    }
}

/**
 * Light-background header with a round dial. It does not call observeStatusBarIcons or offset
 * under the status bar, so all of its buttons and the view switch use the light look (dark = false).
 */
@Composable
private fun DialTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dial hand points straight up at week 0 and completes one turn at the last week.
            val handAngle = state.week.toFloat() / state.totalWeeks.coerceAtLeast(1) * 360f - 90f
            // Worked example: week 5 of 20 gives 5/20 × 360 − 90 = 0°, so the hand points right,
            // and week 10 gives 90°, which points down because the canvas y axis grows downward.
            // If totalWeeks is 0 it is raised to 1 so the division cannot fail.
            Box(
                Modifier
                    .size(96.dp)
                    .drawBehind {
                        // Half of the smaller side. For the 96dp box this is 48dp. The ring is
                        // drawn 2dp inside that radius so its 2dp stroke is not cut off at the
                        // edge.
                        val radius = size.minDimension / 2f
                        drawCircle(
                            Color(0xFF8B84A6).copy(alpha = 0.3f),
                            radius - 2.dp.toPx(),
                            style = Stroke(2.dp.toPx()),
                        )
                        val radians = Math.toRadians(handAngle.toDouble())
                        // The hand reaches three quarters of the radius, so it ends inside the
                        // ring.
                        val handLength = radius * 0.75f
                        drawLine(
                            Color(0xFF322C4E),
                            center,
                            center +
                                Offset(
                                    (cos(radians) * handLength).toFloat(),
                                    (sin(radians) * handLength).toFloat(),
                                ),
                            strokeWidth = 3.dp.toPx(),
                            cap = StrokeCap.Round,
                        )
                    },
            ) {}
            // Takes the width left over after the dial, so long titles wrap here and do not push
            // the dial aside.
            Column(Modifier.weight(1f)) {
                Text(
                    if (state.isAllWeeks) {
                        "全部课表"
                    } else {
                        "第 ${state.week} 周 · ${formatWeekRange(state)}"
                    },
                    color = Color(0xFF322C4E),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row(Modifier.padding(top = 2.dp)) {
                    TermSelector(state, model, Color(0xFF8B84A6))
                    // Caption placed after the term selector. It is the same in every state.
                    Text(
                        " · 表盘走完一圈=学期结束",
                        color = Color(0xFF8B84A6),
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // Navigation sits below the title in this style, with a smaller 30dp size for the
                // today and export buttons.
                Row(
                    Modifier.padding(top = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    WeekNavigationIcon(false, "‹") { model.previousWeek() }
                    WeekNavigationIcon(false, "›") { model.nextWeek() }
                    if (state.isCurrentTerm) {
                        WeekNavigationIcon(false, "◎", 30) { model.clearWeekSelection() }
                    }
                    WeekNavigationIcon(false, "⇪", 30) { onExport() }
                }
            }
        }
        // Blue gradient chip with white text, on the light switch background.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 9.dp),
            contentAlignment = Alignment.Center,
        ) {
            ViewModeSwitch(
                mode,
                model,
                false,
                Brush.linearGradient(listOf(Color(0xFF6B9BF5), Color(0xFF4D7CE8))),
                Color.White,
            )
        }
    }
}

/**
 * Game-style dark header that shows the term as a level number and an experience bar, with its own
 * tile-based view switch in place of ViewModeSwitch.
 */
@Composable
private fun LevelTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    observeStatusBarIcons()
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Fraction of the term that has passed, for example week 6 of 18 gives 0.333. Later weeks can
    // go above 1, and the bar below caps them.
    val progress = state.week.toFloat() / state.totalWeeks.coerceAtLeast(1)

    Box(
        Modifier
            .fillMaxWidth()
            .offset(y = -topInset)
            .drawBehind {
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color(0xFF0E2338), Color(0xFF0E2338).copy(alpha = 0f)),
                    ),
                )
            }
            .padding(top = topInset + 8.dp, bottom = 34.dp),
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    // Always shows the week number, even while the entire schedule is displayed.
                    Text(
                        "SEMESTER LV.${state.week}",
                        color = Color(0xFF7EE8D6),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp,
                    )
                    Row(
                        Modifier.padding(top = 5.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Experience bar showing how far the term has progressed.
                        Box(
                            Modifier
                                .width(150.dp)
                                .height(10.dp)
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color.White.copy(alpha = 0.12f))
                                .border(1.dp, Color(0xFF7EE6D6).copy(alpha = 0.4f), RoundedCornerShape(5.dp)),
                        ) {
                            // The fill width is a fraction of the 150dp track. At 0.333 it is
                            // about 50dp. The 0.02 floor keeps a 3dp sliver visible at week 0, and
                            // the 1.0 cap stops it from overflowing after the last week.
                            Box(
                                Modifier
                                    .fillMaxWidth(progress.coerceIn(0.02f, 1f))
                                    .height(10.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(
                                        Brush.horizontalGradient(
                                            listOf(Color(0xFF7EE8D6), Color(0xFF5ECFE8)),
                                        ),
                                    ),
                            )
                        }
                        // No fixed label is passed in, so this selector shows the current term
                        // name from state.semesterName. Tapping it opens the term menu.
                        TermSelector(state, model, Color(0xFF9AA2D8))
                    }
                    Row(
                        Modifier.padding(top = 7.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // Shows "ALL" in the entire-schedule mode and the week number otherwise.
                        Text(
                            if (state.isAllWeeks) "ALL" else "WEEK ${state.week}",
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Black,
                        )
                        // Shows the total weeks and the date range next to the large week label,
                        // nudged up 2dp to line up with its baseline.
                        Text(
                            " / ${state.totalWeeks} · ${formatWeekRange(state)}",
                            Modifier.padding(bottom = 2.dp),
                            color = Color(0xFF9AA2D8),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    WeekNavigationIcon(true, "‹", 30) { model.previousWeek() }
                    WeekNavigationIcon(true, "›", 30) { model.nextWeek() }
                    if (state.isCurrentTerm) {
                        WeekNavigationIcon(true, "◎", 30) { model.clearWeekSelection() }
                    }
                    WeekNavigationIcon(true, "⇪", 30) { onExport() }
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            ) {
                // Pairs each glyph with the mode it selects. The loop below builds one tile per
                // pair.
                val items =
                    listOf(
                        "▦" to ScheduleViewMode.WEEK,
                        "≡" to ScheduleViewMode.TIME_AXIS,
                        "❐" to ScheduleViewMode.TERM,
                    )
                for ((symbol, itemMode) in items) {
                    // Compared with the incoming mode, so the highlight follows the view model and
                    // not this composable.
                    val selected = mode == itemMode
                    Column(
                        Modifier
                            .size(62.dp, 44.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(
                                if (selected) {
                                    // Both fills are Brushes so the two branches of the if give
                                    // one type for background(Brush).
                                    Brush.linearGradient(
                                        listOf(
                                            Color(0xFF7EE6D6).copy(alpha = 0.25f),
                                            Color(0xFF5EA0E8).copy(alpha = 0.25f),
                                        ),
                                    )
                                } else {
                                    // A gradient with the same colour at both ends gives a flat
                                    // translucent white. It is written as a Brush only to match
                                    // the selected branch.
                                    Brush.linearGradient(listOf(Color(0x14FFFFFF), Color(0x14FFFFFF)))
                                },
                            )
                            .border(
                                1.6.dp,
                                if (selected) Color(0xFF7EE6D6) else Color(0xFF7EE6D6).copy(alpha = 0.35f),
                                RoundedCornerShape(14.dp),
                            )
                            .clickable { model.setViewMode(itemMode) },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            symbol,
                            color = if (selected) Color.White else Color(0xFFCDD3F5),
                            fontSize = 15.sp,
                        )
                        // A 1dp gap between the glyph and its caption inside the 44dp tile.
                        Spacer(Modifier.height(1.dp))
                        Text(
                            when (itemMode) {
                                ScheduleViewMode.WEEK -> "周视图"
                                ScheduleViewMode.TIME_AXIS -> "时间轴"
                                else -> "学期"
                            },
                            color = if (selected) Color.White else Color(0xFFCDD3F5),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Default dark header with a fixed height. A frosted pill overlaps its lower edge and holds the
 * current view name, a compact view switch and a week counter.
 */
@Composable
private fun ScheduleChrome(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    observeStatusBarIcons()
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // The fixed 178dp height sets where the floating bar can sit. The negative offset moves the
    // whole header up under the status bar.
    Box(
        Modifier
            .fillMaxWidth()
            .offset(y = -topInset)
            .height(178.dp),
    ) {
        // matchParentSize sizes the gradient to the 178dp parent without changing the parent's
        // measurement.
        Box(
            Modifier
                .fillMaxWidth()
                .matchParentSize()
                .drawBehind {
                    // Ending the gradient topInset beyond the box's own height means the bottom
                    // edge never reaches the 0.6-alpha end colour.
                    drawRect(
                        Brush.verticalGradient(
                            listOf(Color(0xFF141C3C), Color(0xFF141C3C).copy(alpha = 0.6f)),
                            endY = size.height + topInset.toPx(),
                        ),
                    )
                },
        )
        // This row is padded topInset + 10dp from the top. After the negative offset it therefore
        // starts 10dp below the status bar.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = topInset + 10.dp, end = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WeekNavigationIcon(true, "‹") { model.previousWeek() }
                Column {
                    Text(
                        if (state.isAllWeeks) "全部课表" else "第 ${state.week} 周",
                        color = Color.White,
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Row {
                        Text(
                            "${formatWeekRange(state)} · ",
                            color = Color(0xFFA9B0DC),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        TermSelector(state, model, Color(0xFFA9B0DC))
                    }
                }
                WeekNavigationIcon(true, "›") { model.nextWeek() }
            }
            Spacer(Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                if (state.isCurrentTerm) {
                    WeekNavigationIcon(true, "◎", 34) { model.clearWeekSelection() }
                }
                WeekNavigationIcon(true, "⇪", 34) { onExport() }
            }
        }
        // Floating glass bar overlapping the bottom of the header.
        Row(
            Modifier
                .align(Alignment.TopStart)
                .offset(y = 122.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(56.dp)
                .shadow(
                    14.dp,
                    RoundedCornerShape(28.dp),
                    clip = false,
                    ambientColor = Color(0x6614283C),
                    spotColor = Color(0x6614283C),
                )
                .clip(RoundedCornerShape(28.dp))
                .background(Color.White.copy(alpha = 0.14f))
                .border(1.dp, Color.White.copy(alpha = 0.34f), RoundedCornerShape(28.dp))
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The surrounding bar starts 122dp down and is 56dp tall, so its bottom sits at 178dp,
            // exactly the header's lower edge. The label names the current view and falls back to
            // the term caption for any mode other than WEEK and TIME_AXIS.
            Text(
                when (mode) {
                    ScheduleViewMode.WEEK -> "▦ 周视图"
                    ScheduleViewMode.TIME_AXIS -> "≡ 时间轴"
                    else -> "❐ 学期"
                },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.weight(1f))
            // compact = true switches to one-character labels so the switch fits between the two
            // flexible spacers.
            ViewModeSwitch(
                mode,
                model,
                true,
                Brush.linearGradient(listOf(Color(0xFFCFE0FF), Color(0xFF9DB9F8))),
                Color(0xFF141C3C),
                true,
            )
            Spacer(Modifier.weight(1f))
            // Plain counter such as "5/20", with no coercion, so it shows whatever the state
            // holds.
            Text(
                "${state.week}/${state.totalWeeks}",
                color = Color(0xFFC3CAF0),
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Sets the status bar to light icons while the calling composable is in the composition and
 * restores the earlier setting when it leaves. Nothing changes if the view's context is not itself
 * an Activity, because the cast then yields a null window and controller.
 */
@Composable
private fun observeStatusBarIcons() {
    val view = LocalView.current
    // Light status bar icons while a dark header is shown.
    DisposableEffect(view) {
        // A safe cast, so a context that only wraps an Activity gives null instead of throwing.
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // The earlier appearance is saved before it is overwritten so onDispose can restore it. It
        // stays null when no controller was found.
        val previous = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        // Runs when the caller leaves the composition or the view key changes. It only restores
        // when both the controller and a saved value exist.
        onDispose {
            if (controller != null && previous != null) {
                controller.isAppearanceLightStatusBars = previous
            }
        }
    }
}

/**
 * Light-background header drawn as a metro line with one station per week, filled up to the
 * current week, and the date range as the headline.
 */
@Composable
private fun MetroTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .height(44.dp),
        ) {
            // One station per week; the line is filled up to the current week.
            val stations = state.totalWeeks.coerceAtLeast(1)
            // Keeps the current station on the line: week 0 counts as the first station and weeks
            // past the end count as the last.
            val reached = state.week.coerceIn(1, stations)
            // Spreads the stations across the padded width with the first at 0 and the last at
            // maxWidth. For example 20 stations on 300dp gives steps of about 15.8dp. With a
            // single station the step is 0, so everything is drawn at x = 0.
            val step = if (stations > 1) maxWidth / (stations - 1) else 0.dp
            val lineColor = Color(0xFFE85D75)
            Canvas(Modifier.fillMaxSize()) {
                val y = size.height / 2f
                val stepPx = step.toPx()
                // Faint full-width track drawn first, so the solid progress line paints over it.
                drawLine(
                    lineColor.copy(alpha = 0.3f),
                    Offset(0f, y),
                    Offset(size.width, y),
                    strokeWidth = 4.dp.toPx(),
                    cap = StrokeCap.Round,
                )
                // Solid part from the first station to the reached one. At week 5 it ends at 4 ×
                // step, and at week 1 it has zero length.
                drawLine(
                    lineColor,
                    Offset(0f, y),
                    Offset(stepPx * (reached - 1), y),
                    strokeWidth = 4.dp.toPx(),
                    cap = StrokeCap.Round,
                )
                // Stations before index reached are filled with the line colour and the rest are
                // white. With reached = 5, indices 0 to 4 are red.
                for (index in 0 until stations) {
                    drawCircle(
                        if (index < reached) lineColor else Color.White,
                        4.dp.toPx(),
                        Offset(stepPx * index, y),
                    )
                }
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // This style shows the date range as its headline in place of a week number, even
                // in entire-schedule mode.
                Text(
                    formatWeekRange(state),
                    color = Color(0xFF322C4E),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row {
                    TermSelector(state, model, Color(0xFF8B84A6))
                    // Station counter built straight from weekNumber and totalWeeks, without the
                    // clamping used on the drawn line.
                    Text(
                        " · 列车行至 ${state.week}/${state.totalWeeks} 站",
                        color = Color(0xFF8B84A6),
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                WeekNavigationIcon(false, "‹") { model.previousWeek() }
                WeekNavigationIcon(false, "›") { model.nextWeek() }
                if (state.isCurrentTerm) {
                    WeekNavigationIcon(false, "◎", 30) { model.clearWeekSelection() }
                }
                WeekNavigationIcon(false, "⇪", 30) { onExport() }
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 9.dp),
            contentAlignment = Alignment.Center,
        ) {
            ViewModeSwitch(
                mode,
                model,
                false,
                Brush.linearGradient(listOf(Color(0xFFE85D75), Color(0xFFD44A62))),
                Color.White,
            )
        }
    }
}

/**
 * Dark space-themed header where a planet circles an orbit once per term. Here the view switch
 * sits between the navigation arrows and the actions, and the date range and term selector are
 * centred below.
 */
@Composable
private fun OrbitTopBar(
    state: WeekUiState,
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    observeStatusBarIcons()
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Same fraction as in LevelTopBar. It is not clamped, so weeks past the end keep the planet
    // moving around the orbit.
    val progress = state.week.toFloat() / state.totalWeeks.coerceAtLeast(1)

    Box(
        Modifier
            .fillMaxWidth()
            .offset(y = -topInset)
            .drawBehind {
                // A solid fill with no fade, which covers the status bar area as well because of
                // the negative offset.
                drawRect(Color(0xFF0E1638))
                // The planet travels once around its orbit over the whole term.
                val orbitCenter = Offset(size.width / 2f, topInset.toPx() + 56.dp.toPx())
                // The radius scales with the width, for example 140dp on a 400dp wide header. The
                // orbit centre is 56dp below the status bar, the middle of the 112dp space
                // reserved below.
                val orbitRadius = size.width * 0.35f
                drawCircle(
                    Color(0xFF96AAFF).copy(alpha = 0.25f),
                    orbitRadius,
                    orbitCenter,
                    style = Stroke(1.dp.toPx()),
                )
                // Radians that start at −π/2 (straight up). Progress 0.25 gives 0, which points
                // right, and 0.5 gives π/2, which points down on the canvas.
                val angle = progress * 2 * PI - PI / 2
                drawCircle(
                    Color(0xFFA8C4FF),
                    6.dp.toPx(),
                    orbitCenter +
                        Offset(
                            (cos(angle) * orbitRadius).toFloat(),
                            (sin(angle) * orbitRadius).toFloat(),
                        ),
                )
            }
            .padding(top = topInset),
    ) {
        Column(Modifier.fillMaxWidth()) {
            // Empty space that keeps the rows below clear of the orbit. Its only content is the
            // week badge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(112.dp),
            ) {
                // The badge is pinned near the top-right corner, 64dp in from the end and 4dp
                // down.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset((-64).dp, 4.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color(0x4D5A78E6))
                        .border(1.dp, Color(0xFF96AAFF).copy(alpha = 0.4f), RoundedCornerShape(9.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    Text(
                        if (state.isAllWeeks) "全部" else "第 ${state.week} 周",
                        color = Color(0xFFCDD8FF),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    WeekNavigationIcon(true, "‹") { model.previousWeek() }
                    WeekNavigationIcon(true, "›") { model.nextWeek() }
                }
                // Gets the width between the two button groups and centres the view switch in it.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ViewModeSwitch(
                        mode,
                        model,
                        true,
                        Brush.linearGradient(listOf(Color(0xFFA8C4FF), Color(0xFF6D8DEC))),
                        Color(0xFF0E1638),
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (state.isCurrentTerm) {
                        WeekNavigationIcon(true, "◎", 30) { model.clearWeekSelection() }
                    }
                    WeekNavigationIcon(true, "⇪", 30) { onExport() }
                }
            }
            // A single centred line combining the date range with the orbit counter.
            Text(
                "${formatWeekRange(state)} · 行星公转 ${state.week}/${state.totalWeeks}",
                Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = Color(0xFFA9B0DC),
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            // The modifier both centres the selector in the column and adds space above it,
            // because TermSelector applies the modifier to its outer Box.
            TermSelector(
                state,
                model,
                Color(0xFFA9B0DC),
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 2.dp),
            )
        }
    }
}

/**
 * Picks the header style from state.toolbarStyle and passes the same state, mode, view model and
 * export callback to every style. Any value outside 2 to 10 falls back to ScheduleChrome, the same
 * composable that style 7 uses.
 */
@Composable
fun ScheduleTopBar(
    state: WeekUiState,
    viewMode: ScheduleViewMode,
    viewModel: WeekScheduleViewModel,
    onExport: () -> Unit,
) {
    when (state.toolbarStyle) {
        2 -> WeekTopBar(state, viewMode, viewModel, onExport)
        3 -> MetroTopBar(state, viewMode, viewModel, onExport)
        4 -> LevelTopBar(state, viewMode, viewModel, onExport)
        5 -> DialTopBar(state, viewMode, viewModel, onExport)
        6 -> OrbitTopBar(state, viewMode, viewModel, onExport)
        7 -> ScheduleChrome(state, viewMode, viewModel, onExport)
        8 -> scheduleTopBar(state, viewMode, viewModel, onExport)
        9 -> termScheduleTopBar(state, viewMode, viewModel, onExport)
        10 -> compactTopBar(state, viewMode, viewModel, onExport)
        else -> ScheduleChrome(state, viewMode, viewModel, onExport)
    }
}

/**
 * Tappable term label that opens the term menu. The open state belongs to each call site, so two
 * selectors on one screen open on their own.
 */
@Composable
private fun TermSelector(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    color: Color,
    label: String? = null,
    modifier: Modifier = Modifier,
) {
    // Survives recomposition but not leaving the composition, so the menu is always closed when
    // the header first appears.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        // A non-null label replaces the term text entirely. Otherwise a blank term shows the
        // placeholder, and a non-blank term is followed by the dropdown arrow.
        val text = label ?: ((if (state.semesterName.isBlank()) "选择学期" else state.semesterName) + " ▾")
        Text(
            text,
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable { expanded = true }
                .padding(horizontal = 2.dp, vertical = 1.dp),
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        // The menu is only composed while expanded. The lambda it receives is the only path that
        // sets expanded back to false.
        if (expanded) {
            TermPickerMenu(state, model, expanded, { expanded = false })
        }
    }
}

/**
 * Round icon button. dark chooses a translucent look for dark headers and a nearly opaque white
 * look for light ones.
 */
@Composable
private fun WeekNavigationIcon(
    dark: Boolean,
    symbol: String,
    size: Int = 30,
    onClick: () -> Unit,
) {
    Box(
        Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = if (dark) 0.14f else 0.62f))
            .border(1.dp, Color.White.copy(alpha = if (dark) 0.28f else 0.9f), CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The glyph scales with the button: 0.43 × 30 gives 12.9sp and 0.43 × 34 gives 14.62sp.
        Text(
            symbol,
            color = Color(if (dark) 0xFFE8EBFF else 0xFF4A4463),
            fontSize = (size * 0.43f).sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Three-way segmented switch between the week, time-axis and term views. Tapping a segment only
 * calls model.setViewMode. The highlight then moves when the caller passes the new mode back
 * in.
 */
@Composable
private fun ViewModeSwitch(
    mode: ScheduleViewMode,
    model: WeekScheduleViewModel,
    dark: Boolean,
    selectedBrush: Brush,
    selectedTextColor: Color,
    compact: Boolean = false,
) {
    // Compact mode keeps one character of each label so the switch fits inside narrow bars.
    val items =
        listOf(
            (if (compact) "周" else "周视图") to ScheduleViewMode.WEEK,
            (if (compact) "轴" else "时间轴") to ScheduleViewMode.TIME_AXIS,
            (if (compact) "期" else "学期") to ScheduleViewMode.TERM,
        )
    Row(
        Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White.copy(alpha = if (dark) 0.14f else 0.55f))
            .border(1.dp, Color.White.copy(alpha = if (dark) 0.3f else 0.9f), RoundedCornerShape(15.dp))
            .padding(3.dp),
    ) {
        for ((label, itemMode) in items) {
            val selected = mode == itemMode
            Box(
                Modifier
                    .clip(RoundedCornerShape(11.dp))
                    .background(
                        if (selected) {
                            // The caller's brush marks the selected segment, so each header style
                            // can use its own accent.
                            selectedBrush
                        } else {
                            // A transparent gradient is used so both branches are Brushes and fit
                            // the background(Brush) overload.
                            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                        },
                    )
                    .clickable { model.setViewMode(itemMode) }
                    .padding(horizontal = if (compact) 12.dp else 14.dp, vertical = 4.dp),
            ) {
                Text(
                    label,
                    color =
                        if (selected) {
                            selectedTextColor
                        } else {
                            Color(if (dark) 0xFFCDD3F5 else 0xFF6B6490)
                        },
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Builds the seven-day span of the current week as "M/D – M/D", counting week 1 from
 * semesterStart.
 */
fun formatWeekRange(state: WeekUiState): String {
    // Week n starts (n − 1) whole weeks after semesterStart, so week 3 starts 14 days later. Week
    // 0 gives a span that starts a week before the term.
    val start: LocalDate = state.semesterStart.plusWeeks((state.week - 1).toLong())
    val end = start.plusDays(6L)
    // The end day is 6 days after the start, so both the first and the last day are included.
    // Month and day are not zero-padded, and the year is left out.
    return "${start.monthValue}/${start.dayOfMonth} – ${end.monthValue}/${end.dayOfMonth}"
}
