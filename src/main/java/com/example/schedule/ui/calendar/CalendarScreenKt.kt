/*
 * Builds the school calendar screen from the data in SchoolCalendarData. CalendarScreen first
 * works out which semester, week and break state today falls in, then keeps the selected semester
 * tab, the shown month and the pending week dialog as local state. From these it fills one
 * LazyColumn of cards: today, the semester timeline, the semester tabs, the week chips, the month
 * grid, the class times and the holidays. Each card composable takes the current SkinSpec and dark
 * flag. Switching tabs swaps the Semester behind every card, and that rebuilds the month list and
 * resets the shown month.
 */
package com.example.schedule.ui.calendar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.data.SchoolCalendarData.DateQueryResult
import com.example.schedule.data.SchoolCalendarData.Holiday
import com.example.schedule.data.SchoolCalendarData.Semester
import com.example.schedule.data.SchoolCalendarData.WeekInfo
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
fun CalendarScreen(navController: NavController) {
    // The dark flag and skin spec are read once here and passed down to every card, so the cards
    // do not look up the theme themselves.
    val dark = isBackgroundDark()
    val spec = skinSpecLocal.current

    val today = LocalDate.now()
    // remember has no keys, so this runs only on the first composition and later recompositions
    // reuse the result. The first semester is tried first, then the second. A date outside both is
    // sorted into the gap between the first semester's studentHolidayStart and the second's
    // staffStart (winter break, isOff true), a date on or after the second's studentHolidayStart
    // (summer break, isOff true), or otherwise out of range with both flags false.
    val dateQueryResult = remember {
        val sem1 = SchoolCalendarData.firstSemester
        val dayOfWeek = today.dayOfWeek
        // isHoliday and h both scan the holiday list for today's date, so h is non-null exactly
        // when isHoliday is true, and h?.name is null on ordinary days.
        val isHoliday = SchoolCalendarData.holidays.any { it.date == today }
        val h = SchoolCalendarData.holidays.find { it.date == today }
        // The result is null when the date is not inside this semester's weeks. Its three parts
        // are copied into the result next to the semester and the holiday fields.
        val wk1 = SchoolCalendarData.findWeekOfDate(sem1, today)
        if (wk1 != null) {
            DateQueryResult(sem1, wk1.first, dayOfWeek, isHoliday, h?.name, wk1.second, false, wk1.third)
        } else {
            val sem2 = SchoolCalendarData.secondSemester
            val wk2 = SchoolCalendarData.findWeekOfDate(sem2, today)
            if (wk2 != null) {
                DateQueryResult(sem2, wk2.first, dayOfWeek, isHoliday, h?.name, wk2.second, false, wk2.third)
            } else if (today >= sem1.studentHolidayStart && today < sem2.staffStart) {
                // The winter test uses a half-open range. A date equal to sem2.staffStart is not
                // in this branch, so if findWeekOfDate also missed it, it falls through to the
                // later checks.
                DateQueryResult(null, null, dayOfWeek, isHoliday, h?.name, false, true, "寒假期间")
            } else if (today >= sem2.studentHolidayStart) {
                DateQueryResult(null, null, dayOfWeek, isHoliday, h?.name, false, true, "暑假期间")
            } else {
                DateQueryResult(null, null, dayOfWeek, isHoliday, h?.name, false, false, "不在校历覆盖范围内")
            }
        }
    }

    var selectedSemester by remember {
        // This is an index into semesters below: 0 is the first semester and 1 the second. The
        // second tab starts selected only when today's semester name equals this literal, and
        // every other case, including no semester at all, opens on the first.
        mutableStateOf(if (dateQueryResult.semester?.name == "2026-2027-2") 1 else 0)
    }
    val semesters = listOf(SchoolCalendarData.firstSemester, SchoolCalendarData.secondSemester)
    // selectedSemester only ever takes 0 or 1 from the initializer or SemesterTabRow, so it always
    // stays inside this two-element list.
    val sem = semesters[selectedSemester]

    // showConfirmDialog holds the week whose dialog is open, and null means no dialog.
    // confirmedWeek is declared here but is not read or written elsewhere in this screen.
    var confirmedWeek by remember { mutableStateOf<SchoolCalendarData.WeekInfo?>(null) }
    var showConfirmDialog by remember { mutableStateOf<SchoolCalendarData.WeekInfo?>(null) }

    // The list lists every calendar month from the first week's Monday to the last week's Monday,
    // both ends included. For example, if the first Monday is in month M and the last is in M+4,
    // it holds five YearMonths. The code needs sem.weeks to be non-empty, because first() and
    // last() throw on an empty list.
    val months = remember(sem) {
        val list = mutableListOf<YearMonth>()
        val first = YearMonth.from(sem.weeks.first().monday)
        val last = YearMonth.from(sem.weeks.last().monday)
        var m = first
        while (!m.isAfter(last)) { list.add(m); m = m.plusMonths(1) }
        list
    }
    var currentMonth by remember(selectedSemester) {
        // Keyed on selectedSemester, so switching tabs resets the shown month. It shows today's
        // month if the semester covers it, and otherwise the semester's first month.
        mutableStateOf(if (months.contains(YearMonth.from(today))) YearMonth.from(today) else months.first())
    }
    // The current week is passed on only when the shown tab is today's semester. On the other tab
    // nothing is highlighted and the dialog leaves out its "actual week" line.
    val currentWeekNum = if (dateQueryResult.semester?.name == sem.name) dateQueryResult.weekNum else null
    // The same list state feeds both the LazyColumn and its scrollbar modifier, so the bar follows
    // the real scroll position.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .overscrollBounce()
            .verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 頂部區：今日 → 上課狀態
        item(key = "h4") { CollapsibleHeader("今日", null, null, null) }

        // Today's card always shows the precomputed result for today, whichever semester tab is
        // selected.
        item(key = "h5") { TodayCalendarCard(today, dateQueryResult, spec, dark) }

        // ── 當前學期時間軸 ────────────────────────────────
        item(key = "h-sem") {
            // The header gets an action text but no onClick and no expanded flag, so it shows
            // "查看其他学期" as plain, non-clickable text.
            CollapsibleHeader(sem.displayName, "查看其他学期", null, null)
        }

        item(key = "sem-timeline") { SemesterTimelineCard(sem, today, spec, dark) }

        // ── 學期選擇（可點擊） ────────────────────────
        item(key = "h6") { CollapsibleHeader("学期切换", null, null, null) }
        item(key = "semester-tabs") {
            // The lambda writes straight to selectedSemester. That triggers the semester swap, the
            // month rebuild and the month reset described above.
            SemesterTabRow(selectedSemester, semesters, { selectedSemester = it }, spec, dark)
        }

        // ── 周次 ──────────────────────────────────
        item(key = "h7") { CollapsibleHeader("周次", null, null, null) }
        item(key = "week-chips") {
            // The callback gets a list index and not a week number. Weeks with num 0 or below are
            // break weeks, and tapping them does nothing, so the dialog only opens for teaching
            // weeks.
            WeekChipsRow(sem.weeks, currentWeekNum, spec, dark) { idx ->
                val wi = sem.weeks[idx]; if (wi.weekNum > 0) showConfirmDialog = wi
            }
        }

        // ── 月日曆 ──────────────────────────────────────
        item(key = "h8") {
            CollapsibleHeader("月历", null, null, null)
        }
        item(key = "month-calendar") {
            // Back and forward step through months by index. Each arrow is disabled at its end of
            // the list, so idx never leaves the list. monthTag shows the position as
            // "idx+1/total", for example "2/5" for the second of five months.
            val idx = months.indexOf(currentMonth)
            MonthCalendarCard(currentMonth, today, sem, spec, dark,
                { if (idx > 0) currentMonth = months[idx - 1] },
                { if (idx < months.lastIndex) currentMonth = months[idx + 1] },
                "${idx + 1}/${months.size}", idx > 0, idx < months.lastIndex)
        }

        // ── 課程時間表 ──────────────────────────────────────
        item(key = "h-class-time") {
            // The trailing lambda is the onClick argument. Because it is non-null, the header
            // takes the clickable branch even though the click does nothing.
            CollapsibleHeader("课程时间", null, null) { }
        }
        item(key = "class-time-table") {
            // Entries whose text is exactly the no-class marker are dropped before the table is
            // laid out two per row.
            val ctList = sem.classTimeTable.filter { it.second != "（无上课）" }
            ClassTimeTableCard(ctList, spec, dark)
        }

        // ── 學期內假期總覽 ────────────────────────────────
        item(key = "holiday-header") {
            // The holiday list below keeps only the holidays whose semester field equals the part
            // of displayName before the full-width "（". displayName must contain that character,
            // or substring gets an end index of -1 and throws.
            CollapsibleHeader("假期", null, null, null)
        }
        item(key = "holiday-list") { HolidayListCard(SchoolCalendarData.holidays.filter { h ->
            h.semester == sem.displayName.substring(0, sem.displayName.indexOf("（"))
        }, spec, dark) }


        // A trailing spacer so the last card does not sit flush against the bottom of the list.
        item(key = "tail") { Spacer(Modifier.height(20.dp)) }
    }

    // 周次确认弹窗
    showConfirmDialog?.let { wk ->
        // 学期至少要有一周
        sem.weeks.first()
        // The dialog shows the tapped week from its Monday to Monday plus six days, which is its
        // Sunday.
        val monday = wk.monday
        val sun = monday.plusDays(6)
        val f = java.time.format.DateTimeFormatter.ofPattern("M月d日")
        val sh = RoundedCornerShape(28.dp)
        // Both buttons are empty, so the dialog closes only through onDismissRequest, which clears
        // showConfirmDialog. The transparent container with zero elevation leaves only the text
        // column visible on the rounded shape.
        AlertDialog(
            onDismissRequest = { showConfirmDialog = null },
            confirmButton = { },
            dismissButton = { },
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("确认选择", color = spec.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(12.dp))
                    Text("您当前选择的本周为第 ${wk.weekNum} 周", color = spec.textPrimary, fontSize = 14.sp)
                    Spacer(Modifier.height(6.dp))
                    Text("${monday.format(f)} - ${sun.format(f)}", color = spec.textNote, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(12.dp))
                    // This line appears only when the real current week is known for this semester
                    // and the tapped week is a different one.
                    if (currentWeekNum != null && wk.weekNum != currentWeekNum) Text("当前实际周：第 $currentWeekNum 周（自动）", color = spec.textNote, fontSize = 11.sp)
                }
            },
            shape = sh,
            containerColor = Color.Transparent,
            tonalElevation = 0.dp
        )
    }
}

// ── 周次横向列表 ────────────────────────────────────
@Composable
fun WeekChipsRow(weeks: List<WeekInfo>, currentWeek: Int?,
                 spec: SkinSpec, dark: Boolean, onToggle: (Int) -> Unit) {
    // The chip row is a horizontal list with one card per week, including break weeks.
    val fmt = DateTimeFormatter.ofPattern("M/d")
    val listState = rememberLazyListState()
    // This maps a 1-based week number to a 0-based list index. For example, week 5 scrolls to
    // index 4, and null or a value of 0 or below scrolls to index 0.
    val cur0 = (currentWeek ?: 0).let { if (it > 0) it - 1 else 0 }
    // Scrolling happens when the chip row enters composition and again whenever currentWeek
    // changes. The size check skips the scroll when the index would fall past the end of the list.
    LaunchedEffect(currentWeek) { if (cur0 < weeks.size) listState.scrollToItem(cur0) }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each item is keyed by its index, and the callback gets that same index, which the caller
        // uses to look the week up in sem.weeks.
        items(weeks.size, key = { it }) { i ->
            val w = weeks[i]
            // A week is highlighted only when it has a positive number equal to currentWeek, so a
            // break week is never marked current.
            val cur = w.weekNum > 0 && w.weekNum == currentWeek
            val isBrk = w.weekNum <= 0
            // The range runs from Monday to Monday plus six days, in month/day form, for example
            // "9/1-9/7".
            val dateText = "${w.monday.format(fmt)}-${w.monday.plusDays(6).format(fmt)}"
            GlassCard(
                modifier = Modifier
                    .clickable { onToggle(i) },
                cornerRadius = 14.dp,
                padding = 11.dp
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .clip(RoundedCornerShape(13.dp))
                            .background(when {
                                // The highlight order is current first, then break, then normal.
                                // The break background is slightly fainter (0.08 against 0.12) to
                                // set rest weeks apart.
                                cur -> spec.primary.copy(0.2f)
                                isBrk -> spec.glassBase.copy(0.08f)
                                else -> spec.glassBase.copy(0.12f)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // Break weeks show "休" in the badge instead of their number.
                        Text(if (w.weekNum > 0) "${w.weekNum}" else "休",
                            color = when {
                                cur -> spec.primary; isBrk -> spec.textNote
                                else -> MaterialTheme.colorScheme.onSurface
                            }, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
                    }
                    Text(w.note, color = when {
                        cur -> spec.primary; isBrk -> spec.textNote
                        else -> MaterialTheme.colorScheme.onSurface
                    }, style = MaterialTheme.typography.labelSmall,
                        fontWeight = if (cur) FontWeight.Bold else FontWeight.Normal)
                    Text(dateText, color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall)
                    // A small dot appears after the date only on the current week's chip.
                    if (cur) Box(Modifier.size(6.dp).clip(RoundedCornerShape(3.dp))
                        .background(spec.primary.copy(0.45f)))
                }
            }
        }
    }
}

/** 課程時間表卡片：按節次列出上下課時間 */
@Composable
fun ClassTimeTableCard(items: List<Pair<Int, String>>, spec: SkinSpec, dark: Boolean) {
    // The card uses the shared cardInset radius and cardGap border so it matches the other cards.
    GlassCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        cornerRadius = cardInset,
        padding = cardGap
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // 每行兩項併列顯示
            val rows = items.chunked(2)
            // chunked(2) pairs the entries into rows of two. With an odd count, the last row holds
            // a single entry.
            rows.forEach { pair ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    pair.forEach { (sec, time) ->
                        val (start, end) = time.split("-", limit = 2).let {
                            if (it.size == 2) it[0] to it[1] else time to ""
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            // Each entry is a double period, so entry number sec covers periods
                            // 2·sec−1 and 2·sec. For example, sec 3 is labelled "5/6".
                            Text("${2*sec-1}/${sec*2}", color = spec.primary, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
                            Text(start, color = spec.textPrimary, style = MaterialTheme.typography.bodySmall)
                            Text(end, color = spec.textNote, fontSize = 10.sp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A small rounded badge with a large day count over the text "天 · dow". The fill is stronger in
 * dark mode (0.18 against 0.1).
 */
@Composable
fun DayBadge(dow: String, day: Long, spec: SkinSpec, dark: Boolean) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(spec.primary.copy(alpha = if (dark) 0.18f else 0.1f))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "$day", color = spec.primary,
            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(text = "天 · $dow", color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * A legend entry made of an 8dp colored dot and small note-colored text. The spec and dark
 * parameters do not change the dot.
 */
@Composable
fun LegendChip(text: String, color: Color, spec: SkinSpec, dark: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        Box(modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(color))
        Spacer(Modifier.width(4.dp))
        Text(text, color = spec.textNote, fontSize = 10.sp)
    }
}

// ── 分區標題：可選右側文字，可點擊展開/收起 ────────────────
@Composable
fun CollapsibleHeader(
    title: String,
    actionText: String? = null,
    expanded: Boolean? = null,
    onClick: (() -> Unit)? = null
) {
    val spec = skinSpecLocal.current
    // Clipping comes before clickable, so the press ripple stays inside the rounded shape. Without
    // onClick the row gets no click handling at all.
    val clickModifier = if (onClick != null) {
        Modifier.clip(RoundedCornerShape(10.dp)).clickable { onClick() }
    } else {
        Modifier
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .padding(horizontal = 2.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A thin vertical gradient bar in the skin's primary colors marks the start of each
        // section title.
        Box(
            Modifier
                .size(3.dp, 12.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Brush.verticalGradient(listOf(spec.secondary, spec.primary)))
        )
        Spacer(Modifier.width(7.dp))
        Text(title, color = spec.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        if (actionText != null) {
            // The weighted spacer pushes the action text to the right edge. It is added only when
            // there is action text.
            Spacer(Modifier.weight(1f))
            // With expanded null the caller's actionText is shown as it is. A non-null expanded
            // replaces it with a fixed collapse or expand label, so actionText then only decides
            // whether a label appears at all.
            Text(
                if (expanded == null) actionText else if (expanded) "收起 ▴" else "展开 ▾",
                color = spec.textNote,
                fontSize = 11.sp
            )
        }
    }
}

// ── 假期列表卡片 ────────────────────────────────────
@Composable
fun HolidayListCard(holidays: List<Holiday>, spec: SkinSpec, dark: Boolean) {
    GlassCard(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), cornerRadius = cardInset, padding = cardGap) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Holidays are drawn in the order given, with no sorting here. An empty list leaves
            // the card with just its padding.
            holidays.forEach { h ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(h.name, color = spec.primary, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
                        // The week number comes from the holiday record itself, not from a date
                        // lookup.
                        Text("第${h.weekNum}周", color = spec.textNote, fontSize = 10.sp)
                    }
                    Text(h.date.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd")),
                        color = spec.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

// ── 學期時間軸卡片 ────────────────────────────────────
@Composable
fun SemesterTimelineCard(sem: Semester, today: LocalDate, spec: SkinSpec, dark: Boolean) {
    val fmt = DateTimeFormatter.ofPattern("M/d")
    // The entries are class start, this semester's holidays, class end and break start. The list
    // is then sorted by date, so a holiday that falls after class end is placed after it.
    val entries = buildList {
        add("上课" to sem.oldStudentStart)
        // Holidays are matched by the displayName prefix before "（", the same rule as the holiday
        // list in CalendarScreen.
        SchoolCalendarData.holidays.filter { it.semester == sem.displayName.substring(0, sem.displayName.indexOf("（")) }
            .forEach { add(it.name to it.date) }
        add("结课" to sem.classEnd)
        add("放假" to sem.studentHolidayStart)
    }.sortedBy { it.second }
    GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = cardInset, padding = cardGap) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            entries.forEach { (label, date) ->
                val past = date < today
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().alpha(if (past) 0.4f else 1f)) {
                    // 時間軸圓點
                    Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp))
                        .background(when {
                            date == today -> spec.primary
                            past -> spec.textNote.copy(alpha = 0.3f)
                            else -> spec.primary.copy(alpha = 0.3f)
                        }))
                    Spacer(Modifier.width(8.dp))
                    // 豎線
                    Box(Modifier.width(1.dp).height(24.dp).background(spec.textNote.copy(alpha = 0.15f)))
                    Spacer(Modifier.width(8.dp))
                    Text(label, color = if (date == today) spec.primary else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall, fontWeight = if (date == today) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.weight(1f))
                    Text(date.format(fmt), color = spec.textNote, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

// ── 今日卡片：日期、假期/放假狀態與周次 ────────────────────
@Composable
fun TodayCalendarCard(today: LocalDate, dateQueryResult: DateQueryResult, spec: SkinSpec, dark: Boolean) {
    // The card has two parts: the date and status text on the left, and the week number on the
    // right when today is in a teaching week.
    val accent = spec.primary
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = cardInset,
        padding = cardGap
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // 左側：今天日期
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    "${today.year}年${today.monthValue}月${today.dayOfMonth}日  " +
                    "周" + when(today.dayOfWeek) {
                        // Maps java.time DayOfWeek to the Chinese weekday character shown after
                        // "周".
                        DayOfWeek.MONDAY -> "一"; DayOfWeek.TUESDAY -> "二"; DayOfWeek.WEDNESDAY -> "三"
                        DayOfWeek.THURSDAY -> "四"; DayOfWeek.FRIDAY -> "五"; DayOfWeek.SATURDAY -> "六"; DayOfWeek.SUNDAY -> "日"
                    },
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The holiday name is shown when today is a listed holiday, and an empty string is
                // used if the name is missing.
                if (dateQueryResult.isHoliday) {
                    Text(
                        dateQueryResult.holidayName ?: "",
                        color = Color(0xFFFF5722),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // For break days, description holds the winter or summer break text set in
                // CalendarScreen.
                if (dateQueryResult.isInHoliday) {
                    Text(
                        dateQueryResult.note,
                        color = Color(0xFF2196F3),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // This fallback appears only when today is in no week, in no break and is no
                // holiday, which matches the last branch of the date query.
                if (dateQueryResult.weekNum == null && !dateQueryResult.isInHoliday && !dateQueryResult.isHoliday) {
                    Text(
                        "不在校历覆盖范围内",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The weighted spacer pushes the week column to the right edge.
            Spacer(Modifier.weight(1f))
            // 右側：周次大號展示
            if (dateQueryResult.weekNum != null) {
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        "第 ${dateQueryResult.weekNum} 周",
                        color = accent,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 34.sp
                    )
                    val dateFmt2 = java.time.format.DateTimeFormatter.ofPattern("M/d")
                    // The week's dates are found by matching weekNum against the semester's weeks.
                    // If nothing matches, only the big week number is drawn.
                    val wi2 = dateQueryResult.semester?.weeks?.find { it.weekNum == dateQueryResult.weekNum }
                    if (wi2 != null) {
                        Text("${wi2.monday.format(dateFmt2)} - ${wi2.monday.plusDays(6).format(dateFmt2)}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 9.sp)
                    }
                }
            }
        }
    }
}

// ── Material Design 3 月日曆網格 ──────────────────────────
@Composable
fun MonthCalendarCard(
    month: YearMonth,
    today: LocalDate,
    sem: Semester,
    spec: SkinSpec,
    dark: Boolean,    // 傳入深色狀態
    onCardExpand: (() -> Unit)?,
    onCardToggle: () -> Unit,
    monthTag: String,
    monthExpanded: Boolean,
    monthAnimPlaying: Boolean
) {
    // dateFmt is defined but the grid below does not use it.
    val dateFmt = DateTimeFormatter.ofPattern("M月d日")
    // 學期範圍：第一周周一 → 最後一周周日
    val semMondayFirst = sem.weeks.first().monday
    // The semester span runs from the first week's Monday to the last week's Monday plus six days.
    // Days outside it are greyed, and they get no current-week background and no holiday ring.
    val semSundayLast = sem.weeks.last().monday.plusDays(6)
    // associate keeps the last name when two holidays share a date.
    val holidayMap = SchoolCalendarData.holidays.associate { it.date to it.name }
    // with(MONDAY) moves a date to the Monday of its own Monday-to-Sunday week, so todayMonday
    // identifies the current week for every cell.
    val todayMonday = today.with(java.time.DayOfWeek.MONDAY)
    val firstDay = month.atDay(1)

    val dayOfWeekValue = firstDay.dayOfWeek.value
    // DayOfWeek values run from 1 for Monday to 7 for Sunday, so startOffset gives 0 to 6 blank
    // cells before day 1. For example, a month starting on Wednesday has value 3 and offset 2.
    val startOffset = dayOfWeekValue - 1 // 0=Monday → index 0
    val daysInMonth = month.lengthOfMonth()

    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = cardInset,
        padding = cardGap
    ) {
        Column(modifier = Modifier.padding(horizontal = 2.dp, vertical = 2.dp)) {
            // ── 月份切換 ──
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left arrow is enabled and colored only when monthExpanded is true, and a tap
                // calls onCardExpand if it is non-null. CalendarScreen passes idx > 0 and the
                // previous-month step here.
                Text(
                    "‹",
                    color = if (monthExpanded) spec.primary else spec.textNote.copy(alpha = 0.3f),
                    fontSize = 16.sp,
                    modifier = Modifier
                        .clickable(enabled = monthExpanded) { onCardExpand?.invoke() }
                        .padding(horizontal = 12.dp)
                )
                Text(
                    monthTag,
                    color = spec.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
                // The right arrow is enabled by monthAnimPlaying and calls onCardToggle.
                // CalendarScreen passes idx < lastIndex and the next-month step.
                Text(
                    "›",
                    color = if (monthAnimPlaying) spec.primary else spec.textNote.copy(alpha = 0.3f),
                    fontSize = 16.sp,
                    modifier = Modifier
                        .clickable(enabled = monthAnimPlaying) { onCardToggle() }
                        .padding(horizontal = 12.dp)
                )
            }
            // 星期 + 日期格子（第一行含星期標題）
            val dowLabels = listOf("一", "二", "三", "四", "五", "六", "日")
            // This is a ceiling division that gives the number of week rows. For example, an
            // offset of 2 with 31 days gives (2+31+6)/7 = 5 rows, and an offset of 0 with 28 days
            // gives 4.
            val rowCount = (startOffset + daysInMonth + 6) / 7
            for (row in 0 until rowCount) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    for (col in 0..6) {
                        // This maps a cell to its day of the month. For example, with offset 2 the
                        // cell at row 0, col 0 gets −1 and col 2 gets 1. Values outside 1 to
                        // daysInMonth are blank cells, which still take up their share of the row
                        // width.
                        val dayNum = row * 7 + col - startOffset + 1
                        val isValid = dayNum in 1..daysInMonth
                        val date = if (isValid) month.atDay(dayNum) else null
                        val monday = if (date != null) date.with(java.time.DayOfWeek.MONDAY) else null
                        val isHoliday = date != null && holidayMap.containsKey(date)
                        val isCurrentWeek = monday != null && monday == todayMonday
                        val isToday = date == today
                        // Despite the name, isAfterSem is true when the date is on or before
                        // semSundayLast. Together with the start check, isInSem covers the whole
                        // semester span, both ends included.
                        val isAfterSem = date != null && !date.isAfter(semSundayLast)
                        val isInSem = date != null && isAfterSem && !date.isBefore(semMondayFirst)

                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .width(30.dp)
                                .then(
                                    if (isCurrentWeek && isInSem)
                                        Modifier.background(spec.primary.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                                    else Modifier
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Blank cells draw nothing, so weekday labels appear only in row 0 and
                            // only above cells that hold a date.
                            if (date != null) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // 星期標題（第一行時顯示）
                                if (row == 0) {
                                    Text(
                                        dowLabels[col],
                                        color = spec.textNote,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                // The holiday ring is drawn only for holidays inside the semester
                                // span. Holidays outside it still get the holiday color from the
                                // order below.
                                Box(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .then(if (isHoliday && isInSem)
                                        Modifier.border(1.5.dp, Color(0xFFFF5722), CircleShape)
                                        else Modifier),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        "$dayNum",
                                        color = when {
                                            // Text color is chosen in this order: today, then
                                            // current week, then holiday, then outside the
                                            // semester, then normal. So the current week keeps the
                                            // primary color even on days outside the semester,
                                            // where its background is not drawn.
                                            isToday -> spec.primary
                                            isCurrentWeek -> spec.primary
                                            isHoliday -> Color(0xFFFF5722)
                                            !isInSem -> spec.textNote.copy(alpha = 0.3f)
                                            else -> MaterialTheme.colorScheme.onSurface
                                        },
                                        style = MaterialTheme.typography.labelSmall,
                                        fontWeight = if (isToday || isCurrentWeek || isHoliday) FontWeight.Bold else FontWeight.Normal,
                                        fontSize = 10.sp
                                    )
                                }
                            }
                        }
                    } // end if (date != null)
                }
            }
        }
    } // end main Column
} // end GlassCard
}

@Composable
fun SemesterTabRow(selected: Int, semesters: List<Semester>, onSelect: (Int) -> Unit, spec: SkinSpec, dark: Boolean) {
    // Every semester gets an equal-width tab inside one rounded pill, whose fill is stronger in
    // dark mode.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(spec.glassBase.copy(alpha = if (dark) 0.3f else 0.15f))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        semesters.forEachIndexed { i, sem ->
            val isSel = i == selected
            // Each tab animates its own highlight from 0 to 1 over 200ms. The label includes the
            // index so each tab keeps its own animation.
            val animF by animateFloatAsState(if (isSel) 1f else 0f, tween(200), label = "sem_tab_$i")
            // drawBehind comes after clip, so the animated fill, at up to 20% of primary, follows
            // the tab's rounded corners. Tapping reports the index to the caller, which owns the
            // selection.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .drawBehind { drawRect(spec.primary.copy(alpha = 0.2f * animF)) }
                    .clickable { onSelect(i) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = sem.displayName,
                    color = if (isSel) spec.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (isSel) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * cardInset and cardGap are the shared corner radius and border width that every card on this
 * screen passes to GlassCard.
 */
val cardInset = 18.dp
val cardGap = 14.dp
