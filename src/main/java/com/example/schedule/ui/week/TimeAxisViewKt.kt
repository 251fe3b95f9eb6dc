/*
 * Renders one day of the current week as a vertical timeline. TimeAxisView reads the picked day
 * from the view model and ticks a clock once a second. It resolves which date to show, and
 * buildTimelineEvents turns that day's courses into course and rest entries. DayStrip switches the
 * day through viewModel.selectDay. The body shows either EmptyState, or Timeline followed by
 * DaySummary. Timeline lays a time-label column beside a card column with the same spacing, and
 * CourseCard picks colors from the skin, capsule material and per-name hue.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.rememberExpandAnchor
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.util.ClassTime
import com.example.schedule.util.CourseColors
import com.example.schedule.util.NamePalette
import com.example.schedule.util.Oklch
import com.example.schedule.util.WeekCalculator
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** 星期标签，索引 0 留空，1..7 对应周一至周日 */
private val weekLabels = listOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

/** 课程卡高度（dp） */
private const val slotH = 96
/** 时间轴各项之间的间距（dp） */
private const val gapH = 10
/** 课间达到该分钟数才插入休息项 */
private const val restThreshold = 15
/** 时间列宽度（dp） */
private const val focusTimeW = 46

/**
 * 单日时间轴视图：顶部日期条、所选日的课程与课间休息、当日小结。
 * 未手动选日时，若当前周包含今天则默认选中今天，否则选中周一。
 */
@Composable
fun TimeAxisView(
  state: WeekUiState,
  viewModel: WeekScheduleViewModel,
  navController: NavController,
) {
  // A null value means no day has been picked yet, which triggers the today-or-Monday fallback
  // further down.
  val pickedDay by viewModel.selectedDay.collectAsStateWithLifecycle()
  // 实时时钟
  var now by remember { mutableStateOf(LocalDateTime.now()) }
  // Keyed on Unit, so the loop starts once when this view enters composition and is cancelled when
  // it leaves. Each tick replaces now, which recomposes the ongoing-course highlight and the
  // summary.
  LaunchedEffect(Unit) {
    while (true) {
      now = LocalDateTime.now()
      delay(1_000)
    }
  }
  val todayDate = now.toLocalDate()
  val nowTime = now.toLocalTime()

  // The shown week's Monday comes from the semester start and week number, not from the real
  // calendar, so the shown week may not contain today.
  val monday = WeekCalculator.mondayOfWeek(state.semesterStart, state.week)
  // Half-open range: with Monday M, dates M through M+6 count as this week and M+7 does not.
  val inRealCurrentWeek =
    !todayDate.isBefore(monday) && todayDate.isBefore(monday.plusDays(7))
  // dayOfWeek.value is ISO-numbered (Monday 1 to Sunday 7), the same scale as selectDay and the
  // weekLabels indexes. For example, a Sunday today gives 7, and a week without today falls back
  // to 1.
  val selected = pickedDay ?: if (inRealCurrentWeek) todayDate.dayOfWeek.value else 1
  // For example, selected = 3 gives monday plus 2 days, the Wednesday.
  val selectedDate = monday.plusDays((selected - 1).toLong())
  val isToday = selectedDate == todayDate

  // A day with no grid entry becomes an empty list, which leads to EmptyState below.
  val courses = (state.grid[selected] ?: emptyList()).filterNotNull().sortedBy { it.startSection }
  // Rebuilt only when the course list changes, not on every one-second clock tick.
  val dayEvents = remember(courses) { buildTimelineEvents(courses) }

  // 按课程名分配色相，同名课程同色
  val cachedHues = remember(state.termCourses) {
    NamePalette.assignHues(state.termCourses.map { it.name }.toSet())
  }

  Column(modifier = Modifier.fillMaxSize()) {
    DayStrip(monday, todayDate, selected, WeekDaySelectHandler(viewModel))
    Column(
      modifier = Modifier
        .fillMaxSize()
        .overscrollBounce()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 14.dp, vertical = 6.dp),
    ) {
      if (dayEvents.isEmpty()) {
        EmptyState()
      } else {
        // Tapping a card hands that card's expand anchor to navController.navigate as the
        // destination.
        Timeline(dayEvents, state, cachedHues, isToday, nowTime, { navController.navigate(it) })
        // A date before today counts as fully passed, while a later date never does.
        DaySummary(dayEvents, isToday, nowTime, selectedDate.isBefore(todayDate))
      }
      Spacer(Modifier.height(20.dp))
    }
  }
}

/** 按节次排列当日课程，并在间隔足够长的两节课之间插入休息项。 */
private fun buildTimelineEvents(courses: List<CourseEntity>): List<TimelineEvent> {
  val built = mutableListOf<TimelineEvent>()
  var lastEnd: LocalTime? = null
  // Sorts again, so the result does not depend on the caller's ordering.
  for (c in courses.sortedBy { it.startSection }) {
    val start = ClassTime.getSectionStart(c.startSection)
    val end = ClassTime.getSectionEnd(c.endSection)
    // The first course has nothing before it, so no rest can come before it.
    if (lastEnd != null) {
      // For example, a course ending 09:35 and the next starting 10:00 give a 25-minute gap, so a
      // rest is added. Overlapping courses give a negative gap, and no rest is added.
      val gap = Duration.between(lastEnd, start).toMinutes()
      if (gap >= restThreshold) {
        val ls = lastEnd
        val le = start
        // Lunch requires the whole gap to fall inside 11:30 to 15:00 and is checked before
        // evening. So 11:55 to 14:00 is lunch, 17:10 to 19:00 is evening, and 15:00 to 16:00 is an
        // ordinary break.
        val isLunch = ls >= LocalTime.of(11, 30) && le <= LocalTime.of(15, 0)
        val isAfter1700 = ls >= LocalTime.of(17, 0)
        built.add(
          when {
            isLunch -> TimelineEvent.Rest("午休时间", "🍱", gap, ls, le)
            isAfter1700 -> TimelineEvent.Rest("晚间休息", "🌆", gap, ls, le)
            else -> TimelineEvent.Rest("课间休息", "☕", gap, ls, le)
          },
        )
      }
    }
    built.add(TimelineEvent.Course(c, start, end))
    // Keeps the latest end seen so far, so a short course nested in a longer one does not shrink
    // the next gap. For example, after 08:00 to 11:40, a course ending 09:35 leaves lastEnd at
    // 11:40.
    lastEnd = if (lastEnd == null || lastEnd < end) end else lastEnd
  }
  return built
}

/** 顶部一周日期条，点击切换所选日。 */
@Composable
private fun DayStrip(weekStart: LocalDate, today: LocalDate, selected: Int, onSelect: (Int) -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .horizontalScroll(rememberScrollState())
      .padding(horizontal = 14.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
  ) {
    // Days 1 to 7 match both the selected index and the weekLabels indexes, since index 0 is
    // unused.
    for (day in 1..7) {
      val date = weekStart.plusDays((day - 1).toLong())
      val isSelected = day == selected
      val isToday = date == today
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Unselected days draw the same gradient at alpha 0, so only the selected circle shows a
        // fill.
        Box(
          modifier = Modifier
            .size(46.dp)
            .clip(CircleShape)
            .background(brush = skinGradient(), alpha = if (isSelected) 1f else 0f)
            .clickable { onSelect(day) },
          contentAlignment = Alignment.Center,
        ) {
          Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Selected wins over today: the selected day's date is white, and only an unselected
            // today uses the primary color.
            Text(
              text = "${date.monthValue}/${date.dayOfMonth}",
              fontSize = 13.sp,
              fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
              color = if (isSelected) {
                Color.White
              } else if (isToday) {
                MaterialTheme.colorScheme.primary
              } else {
                MaterialTheme.colorScheme.onSurface
              },
            )
            Text(
              text = weekLabels[day],
              fontSize = 10.sp,
              color = if (isSelected) Color.White.copy(alpha = 0.92f) else MaterialTheme.colorScheme.onSurfaceVariant,
            )
          }
        }
        // 选中 / 今日指示条
        Box(
          modifier = Modifier
            .padding(top = 3.dp)
            .size(width = 16.dp, height = 3.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(
              if (isSelected) {
                MaterialTheme.colorScheme.primary
              } else if (isToday) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
              } else {
                Color.Transparent
              },
            ),
        )
      }
    }
  }
}

/** 所选日无课时的占位提示。 */
@Composable
private fun EmptyState() {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 32.dp)
      .clip(RoundedCornerShape(20.dp))
      .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
      .padding(vertical = 36.dp),
    contentAlignment = Alignment.Center,
  ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Text(text = "🎉", fontSize = 34.sp)
      Spacer(Modifier.height(10.dp))
      Text(
        text = "今天没有课，自由安排吧！",
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Medium,
      )
      Spacer(Modifier.height(4.dp))
      Text(
        text = "点上方日期可查看其他天",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
      )
    }
  }
}

/** 当日小结：已结束 / 已上几门 / 共几门及最早开始时间。 */
@Composable
private fun DaySummary(events: List<TimelineEvent>, isToday: Boolean, nowTime: LocalTime, dayPassed: Boolean) {
  // Rest entries only ever sit between two courses, so a non-empty event list always holds at
  // least one course. That keeps maxOf and minOf below from failing on an empty list.
  val courses = events.filterIsInstance<TimelineEvent.Course>()
  val lastEnd = courses.maxOf { it.end }
  // Only today counts attended courses, and a course counts once now reaches its end time. For
  // example, at 10:00 with courses ending 08:45 and 11:40, attended is 1.
  val attended = if (isToday) courses.count { nowTime >= it.end } else 0
  // Past days always count as finished, and future days never do.
  val finished = dayPassed || (isToday && nowTime >= lastEnd)
  val background = if (isBackgroundDark()) {
    MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
  } else {
    MaterialTheme.colorScheme.primary.copy(alpha = 0.09f)
  }
  // Checked in order: finished, then some attended, then a preview. For example, three courses
  // today with one ended shows "已上 1 / 3". A future day shows the count and the earliest start
  // time.
  val (emoji, text) = when {
    finished -> "🌙" to "今日课程已结束，好好休息，明天再接再厉！"
    attended > 0 -> "💪" to "已上 $attended / ${courses.size} 门课，继续加油！"
    else -> "📚" to "共 ${courses.size} 门课，最早 %02d:%02d 开始".format(
      courses.minOf { it.start }.hour,
      courses.minOf { it.start }.minute,
    )
  }
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 14.dp)
      .clip(RoundedCornerShape(16.dp))
      .background(background)
      .padding(horizontal = 16.dp, vertical = 14.dp),
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(text = emoji, fontSize = 22.sp)
      Spacer(Modifier.width(10.dp))
      Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
      )
    }
  }
}

/** 课间休息卡片：图标、名称与时长。 */
@Composable
private fun RestCard(rest: TimelineEvent.Rest) {
  val dark = isBackgroundDark()
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(rest.height.dp)
      .clip(RoundedCornerShape(12.dp))
      .background(
        if (dark) Color.White.copy(alpha = 0.06f)
        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.09f),
      ),
    contentAlignment = Alignment.Center,
  ) {
    val minutes = rest.minutes
    // For example, 45 minutes shows as 45分钟, 95 as 1小时35分钟, and 120 as 2小时 with the zero remainder
    // dropped.
    val duration = if (minutes < 60L) {
      "${minutes}分钟"
    } else {
      val hours = minutes / 60
      val rem = minutes % 60
      "${hours}小时" + (if (rem > 0L) "${rem}分钟" else "")
    }
    Text(
      text = "${rest.emoji} ${rest.label} · $duration",
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontSize = 12.sp,
    )
  }
}

/** 时间列中的时刻标签；休息项与结束刻度以弱化样式显示。 */
@Composable
private fun TimeLabel(time: LocalTime, height: Dp, dimmed: Boolean) {
  isBackgroundDark()
  val color =
    if (dimmed) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f)
    else MaterialTheme.colorScheme.primary
  Box(modifier = Modifier.height(height)) {
    Row(
      modifier = Modifier.padding(top = 5.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Only the dot takes the primary or dimmed color, while the time text stays in the variant
      // color and fades when dimmed.
      Text(
        text = "%02d:%02d".format(time.hour, time.minute),
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (dimmed) 0.65f else 1f),
        fontSize = 10.sp,
        fontWeight = if (dimmed) FontWeight.Normal else FontWeight.SemiBold,
      )
      Spacer(Modifier.width(3.dp))
      Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(color))
    }
  }
}

/** 时间轴：左侧时刻列（带竖线），右侧课程 / 休息卡片列。 */
@Composable
private fun Timeline(
  events: List<TimelineEvent>,
  state: WeekUiState,
  cachedHues: Map<String, Double>,
  isToday: Boolean,
  nowTime: LocalTime,
  onCardTap: (Any) -> Unit,
) {
  val dark = isBackgroundDark()
  val hues = cachedHues
  val lineColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (dark) 0.3f else 0.22f)

  // A rest always ends where the next course starts, so this maximum is the latest course end.
  val lastEndTime = events.maxOf { it.end }

  Row {
    Box(
      modifier = Modifier
        .width(focusTimeW.dp)
        .drawBehind {
          // The rail is drawn behind the labels at a fixed inset from the column's right edge and
          // runs the column's full height.
          val x = size.width - 3.5.dp.toPx()
          drawLine(lineColor, Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx())
        },
    ) {
      // Uses the same gapH spacing as the card column, with each label as tall as its event. Each
      // label therefore sits level with its card only while the event height equals the card's
      // drawn height.
      Column(verticalArrangement = Arrangement.spacedBy(gapH.dp)) {
        for (e in events) {
          TimeLabel(e.start, e.height.dp, e is TimelineEvent.Rest)
        }
        // 最后一节课的结束时刻
        TimeLabel(lastEndTime, 20.dp, true)
      }
    }
    Spacer(Modifier.width(gapH.dp))

    // 课程 / 休息卡片列
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(gapH.dp),
    ) {
      for (e in events) {
        when (e) {
          is TimelineEvent.Course -> {
            // The anchor records the card's on-screen bounds through onGloballyPositioned, and
            // this captured anchor is what a tap passes to onCardTap.
            val anchor = rememberExpandAnchor(e.course.id)
            Box(modifier = Modifier.onGloballyPositioned { anchor.capture(it) }) {
              // The course's lock flag, its stored color and the term-wide name hue are combined
              // into the hue passed on to the card.
              val hue = NamePalette.lightnessOrDefault(
                e.course.colorLocked == 1,
                e.course.color,
                hues[e.course.name],
              )
              CourseCard(e, state, hue, isToday, nowTime) { onCardTap(anchor) }
            }
          }
          is TimelineEvent.Rest -> RestCard(e)
        }
      }
    }
  }
}

/** 时间轴上的课程卡片，样式随皮肤、胶囊材质与课程色相而定。 */
@Composable
fun CourseCard(
  event: TimelineEvent.Course,
  state: WeekUiState,
  hue: Double?,
  isToday: Boolean,
  now: LocalTime,
  onClick: () -> Unit,
) {
  val dark = isBackgroundDark()
  val entity = event.course
  val skin = ScheduleStyle.cardSkinFor(state.courseCardSkin, dark)
  val capsule = CapsuleSkin.fromId(state.toolbarStyle)
  val isCapsule = capsule != null
  // The name-based tint applies only when a hue exists and the skin uses the name palette.
  // Otherwise the stored course color is tinted for the app skin, remembered per color and skin
  // id.
  val tint = if (hue != null && ScheduleStyle.usesNamePalette(skin)) {
    NamePalette.tintForHue(hue)
  } else {
    val color = entity.color
    val skinId = state.scheduleSkin
    remember(color, skinId) {
      CourseColors.tintFor(entity.color, ScheduleSkin.fromId(skinId))
    }
  }
  // Without a name hue, the hue is read from the tint's light color as the third Oklch component.
  val hueValue = hue ?: Oklch.fromColor(tint.deep).third
  val material = capsule?.material
  val capsuleStyle = remember(isCapsule, hueValue, material) {
    // 按材质枚举序号选取胶囊卡片样式
    when (capsule?.material?.ordinal) {
      null -> null
      1 -> hueCardStyle(hueValue)
      2 -> gradientCardStyle(hueValue)
      0 -> capsuleGlassCardStyle(hueValue)
      else -> throw NoWhenBranchMatchedException()
    }
  }
  // A capsule style, when present, overrides the skin's card style entirely.
  val style = capsuleStyle ?: rememberCardStyle(skin, tint)
  // Only the FOLLOW skin without a capsule takes text colors from the theme, using the tint's dark
  // or light variant for the title.
  val followTheme = !isCapsule && skin == CourseCardSkin.FOLLOW
  val accent = if (followTheme) {
    if (dark) tint.bright else tint.deep
  } else {
    style.accent
  }
  val subColor = if (followTheme) MaterialTheme.colorScheme.onSurfaceVariant else style.subtitleColor
  // Start is inclusive and end exclusive. For a 08:00 to 08:45 course, 08:00 counts as ongoing and
  // 08:45 does not.
  val ongoing = isToday && !now.isBefore(event.start) && now.isBefore(event.end)
  val usesPalette = isCapsule || ScheduleStyle.usesNamePalette(skin)
  // Every course card has the fixed slotH height, however long the class runs.
  CourseCard(style, Modifier.fillMaxWidth().height(slotH.dp)) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .clickable(onClick = onClick)
        .padding(horizontal = 14.dp, vertical = 12.dp),
      verticalArrangement = Arrangement.SpaceBetween,
    ) {
      Text(
        text = entity.name,
        color = accent,
        fontSize = 15.sp,
        fontWeight = if (ongoing) FontWeight.Bold else FontWeight.SemiBold,
        maxLines = 1,
      )
      Text(
        text = "%02d:%02d - %02d:%02d".format(
          event.start.hour,
          event.start.minute,
          event.end.hour,
          event.end.minute,
        ),
        color = subColor,
        fontSize = 12.sp,
      )
    }
  }
}
