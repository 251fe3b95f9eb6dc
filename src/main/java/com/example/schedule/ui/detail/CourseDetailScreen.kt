/*
 * The course detail page: a summary card, the time, place, colour and week card, the memo card and
 * a delete action, under a top bar with back and edit. The course comes from
 * CourseDetailViewModel.uiState; a missing course shows a short notice. The smaller pieces here
 * (info rows, week ticks, colour swatches, check marks) are the ones the card classes beside this
 * file call.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.parseWeekPattern
import com.example.schedule.ui.theme.isDarkTheme
import com.example.schedule.ui.week.MiniGlyph
import com.example.schedule.ui.week.MiniGlyphIcon
import com.example.schedule.util.ClassTime
import com.example.schedule.util.CourseColors
import com.example.schedule.util.NamePalette
import com.example.schedule.util.WeekCalculator
import java.time.Duration
import java.time.LocalDate

/** Weekday names indexed by dayOfWeek (1 = Monday); index 0 is unused. */
@JvmField
val WEEKDAY_LABELS: List<String> = listOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

@Composable
fun CourseDetailScreen(
    navController: NavController,
    viewModel: CourseDetailViewModel = hiltViewModel()
) {
    // Reading uiState.value here makes the whole screen recompose on each new state, so the
    // course, nameHue, semesterStart and totalWeeks used below always come from the same snapshot.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val course = uiState.value.course
    val textColor = MaterialTheme.colorScheme.onSurface
    val mutedColor = MaterialTheme.colorScheme.onSurfaceVariant
    // showDelete decides whether the confirmation dialog at the bottom of the screen is composed;
    // noteInput holds the memo draft handed to the memo card, kept across recompositions of this
    // screen.
    val showDelete = remember { mutableStateOf(false) }
    val noteInput = remember { mutableStateOf("") }
    // Keyed on navController so one action object is reused across recompositions and rebuilt only
    // when a different controller arrives.
    val back = remember(navController) { NavigateUpAction(navController, 0) }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping before clickable keeps the press ripple inside the circle.
            Box(modifier = Modifier.clip(CircleShape).clickable { back.invoke() }) {
                TopBarBackIcon(textColor).Content()
            }
            Text("课程详情", color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The weighted spacer takes all free width, pushing the edit button to the right edge.
            Spacer(Modifier.weight(1f))
            // Edit is offered only once a course exists, because its click action is built around
            // that course.
            if (course != null) {
                Box(modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable(onClick = CourseDetailActions(navController, 3, course))) {
                    editText()
                }
            }
        }
        // With no course, only the notice is drawn; return@Column leaves the outer column, so none
        // of the cards and not the delete dialog are composed.
        if (course == null) {
            Text(
                "课程不存在或已删除",
                modifier = Modifier.padding(24.dp),
                color = mutedColor
            )
            return@Column
        }
        // A locked colour keeps its own hue, any other course takes its name's hue.
        val hue = NamePalette.lightnessOrDefault(course.colorLocked == 1, course.color, uiState.value.nameHue)
        // A hue from NamePalette gives its bright tint in dark theme and its deep tint in light
        // theme; a null hue falls back to the stored course.color read as an ARGB colour.
        val dark = isDarkTheme()
        val courseColor = hue?.let { NamePalette.tintForHue(it) }?.let { if (dark) it.bright else it.deep }
            ?: Color(course.color)
        val start = ClassTime.getSectionStart(course.startSection)
        val end = ClassTime.getSectionEnd(course.endSection)
        // Whole minutes from the first section's start to the last section's end; for example, a
        // start of 08:00 and an end of 09:35 give 95.
        val duration = Duration.between(start, end).toMinutes().toInt()
        // LocalDate.now() is read on each recomposition, so the highlighted week follows the date
        // at composition time.
        val currentWeek = WeekCalculator.currentWeekNumber(
            uiState.value.semesterStart, LocalDate.now(), uiState.value.totalWeeks
        )
        // The three cards and the delete action scroll together, 14 dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            InfoCard(color = courseColor) {
                Column {
                    // The summary card shows the start, end and duration worked out above.
                    CourseSummaryContent(courseColor, course, textColor, mutedColor, start, end, duration).Content()
                }
            }
            InfoCard(color = courseColor) {
                // The lambda object is built and then invoked at once inside the card's content;
                // ifBlank also replaces a teacher made only of whitespace with the placeholder
                // text.
                CourseInfoLambda(
                    courseColor, course, start, end, viewModel, currentWeek, mutedColor,
                    course.teacher.ifBlank { "未填写教师" }, textColor, uiState
                )()
            }
            InfoCard(color = courseColor) {
                // noteInput is passed in rather than remembered inside the card, so the memo draft
                // lives at screen level.
                CourseDetailContentLambda(mutedColor, textColor, uiState, viewModel, courseColor, noteInput)()
            }
            // clickable comes before padding, so the whole padded strip is tappable, and clip
            // first keeps the ripple rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { HapticToggleAction(1, showDelete).invoke() }
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("删除课程", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(24.dp))
        }
        // Dialog opens its own window, so its place in this column does not affect layout.
        if (showDelete.value) {
            // Back presses and outside taps both go through this dismiss action.
            Dialog(onDismissRequest = { HapticToggleAction(0, showDelete).invoke() }) {
                CourseDetailCardLambda(course, viewModel, navController, showDelete)()
            }
        }
    }
}

/** A rounded card washed with [color]. */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable () -> Unit
) {
    // Two backgrounds stack: the opaque surface first, then the course colour at 6% alpha, so the
    // tint looks the same whatever lies behind the card; padding comes after both so the fill
    // covers it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surface)
            .background(color.copy(alpha = 0.06f))
            .padding(18.dp)
    ) {
        content()
    }
}

/** One labelled line of the info card, with its glyph in a tinted circle. */
@Composable
fun CourseInfoRow(
    glyph: MiniGlyph,
    color: Color,
    label: String,
    value: String,
    sub: String? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 34 dp circle with the row's colour at 14% alpha holds a 15 dp glyph in the full
        // colour.
        Box(
            modifier = Modifier.size(34.dp).clip(CircleShape).background(color.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center
        ) {
            MiniGlyphIcon(glyph, color, 15.dp)
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            Text(value, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // Only null skips the third line; an empty string still takes a line.
            if (sub != null) {
                Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}

/** A hairline between the rows of a card. */
@Composable
internal fun Divider() {
    // Drawn in onSurface at 8% alpha, so the hairline follows light and dark themes.
    Box(
        Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
    )
}

/**
 * One tick per week of the term: the weeks the course meets in [color], the others in
 * [mutedTickColor], the current week drawn taller.
 */
@Composable
fun WeekIndicatorRow(
    start: Int,
    end: Int,
    weekType: Int,
    pattern: String?,
    current: Int,
    totalWeeks: Int,
    color: Color,
    mutedTickColor: Color
) {
    // A null result means there is no explicit week list, so weekType alone decides which weeks
    // inside the range meet.
    val weeks = parseWeekPattern(pattern)
    Row(
        modifier = Modifier.fillMaxWidth().height(14.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // coerceAtLeast(1) keeps at least one tick when totalWeeks is zero or negative.
        for (week in 1..totalWeeks.coerceAtLeast(1)) {
            // A week meets only inside start..end and, with a pattern, only if the pattern holds
            // it; without one, weekType 1 keeps odd weeks, 2 keeps even weeks and any other value
            // keeps all. For example, start 1, end 16, weekType 1 and no pattern: week 3 meets,
            // week 4 does not, and week 17 does not.
            val meets = week in start..end && (weeks?.contains(week) ?: when (weekType) {
                1 -> week % 2 == 1
                2 -> week % 2 == 0
                else -> true
            })
            // Every tick takes an equal share of the width after the 2 dp gaps; the current week
            // is 14 dp tall against 8 dp, all aligned to the bottom, and a current week outside
            // the range makes no tick taller.
            Box(
                Modifier
                    .weight(1f)
                    .height(if (week == current) 14.dp else 8.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (meets) color else mutedTickColor)
            )
        }
    }
}

/** The colour row: automatic colour first, then one swatch per base colour. */
@Composable
fun ColorPickerSection(
    course: CourseEntity,
    color: Color,
    onPick: (Long) -> Unit,
    onReset: () -> Unit
) {
    // Only the value 1 counts as a custom colour; any other value shows as automatic.
    val locked = course.colorLocked == 1
    // toArgb gives a signed Int, and toLong would sign-extend an opaque colour; the mask keeps the
    // low 32 bits as a positive Long. For example, 0xFF3366CC becomes 0x00000000FF3366CC, not
    // 0xFFFFFFFFFF3366CC.
    val palette = remember { CourseColors.baseColors.map { it.toArgb().toLong() and 0xFFFFFFFFL } }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("课程颜色", color = color, fontSize = 12.sp)
            Spacer(Modifier.width(8.dp))
            Text(
                if (locked) "已自定义" else "自动配色",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
        Spacer(Modifier.height(9.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The reset item always comes first, so swatch positions in the row are offset by one
            // from their palette index.
            item { with(ColorResetItem(locked, onReset)) { Content() } }
            items(palette.size) { index ->
                with(ColorSwatchItem(palette, locked, course, onPick)) { Content(index) }
            }
        }
    }
}

/** A round button filled with [background]; a ring marks the selected one. */
@Composable
fun ActionCircleButton(
    background: Color,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit = {}
) {
    // The 2 dp ring is drawn on the outer 34 dp box, then 3 dp of padding leaves a 28 dp filled
    // circle; clickable comes after clip, so taps and ripple cover only that inner circle.
    Box(
        modifier = Modifier
            .size(34.dp)
            .then(
                if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                else Modifier
            )
            .padding(3.dp)
            .clip(CircleShape)
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/** The round check mark in front of a memo. */
@Composable
fun SelectionCheckmark(checked: Boolean, color: Color) {
    // Checked draws a filled circle with a white tick; unchecked draws only a 1.5 dp ring in the
    // colour at 60% alpha.
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .then(
                if (checked) Modifier.background(color)
                else Modifier.border(1.5.dp, color.copy(alpha = 0.6f), CircleShape)
            ),
        contentAlignment = Alignment.Center
    ) {
        if (checked) Text("✓", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
