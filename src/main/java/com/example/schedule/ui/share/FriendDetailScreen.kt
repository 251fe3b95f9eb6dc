/*
 * Renders one friend's shared timetable snapshot next to the user's own courses, with a week
 * selector and two modes: the friend's timetable, and the periods when both people are free. All
 * data comes from FriendDetailViewModel's uiState. Taps only call the view model's week, tab and
 * delete methods, and the screen redraws from the new state. The grid has a row for each big block
 * in ClassTime.bigBlocks and a column for each weekday, and StudyBuddyLogic computes the contents
 * of every cell. cellColor picks each cell's background using the same tab and emptiness rules the
 * cell content uses, so colour and content always match.
 */
package com.example.schedule.ui.share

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBar
import com.example.schedule.ui.settings.BackChip
import com.example.schedule.ui.theme.LocalSkin
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.ClassTime
import com.example.schedule.util.CourseColors
import com.example.schedule.util.StudyBuddyLogic
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// 下标 1..7 对应周一..周日
val WEEKDAY_LABELS = listOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

/**
 * The view model comes from Hilt by default, so callers normally pass only the NavController. The
 * screen's only local state is the delete-confirmation flag.
 */
@Composable
fun FriendDetailScreen(navController: NavController, viewModel: FriendDetailViewModel = hiltViewModel()) {
    // Collecting with the lifecycle stops updates while the screen is not at least started. Every
    // value below (friend, courses, week, currentWeek, tab, semesterStart, totalWeeks) is read
    // from this one snapshot.
    val ui by viewModel.uiState.collectAsStateWithLifecycle()
    // friend is null until the view model has loaded it, so each use below supplies a fallback
    // instead of assuming a value.
    val friend = ui.friend
    // Uses plain remember rather than rememberSaveable, so an open confirmation dialog closes
    // again after a configuration change.
    var deleteConfirm by remember { mutableStateOf(false) }
    // Read once per composition and passed to cellColor and the free-slot dot, so both follow the
    // same light or dark variant.
    val isDarkTheme = isBackgroundDark()
    // The same scroll state drives both verticalScroll and verticalScrollBar below, so the bar
    // follows the real content offset.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .overscrollBounce()
            .verticalScroll(scrollState)
            .verticalScrollBar(scrollState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // 头部：返回 + 头像首字 + 名字 + 课程数 + 删除
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Popping the back stack is the only way out of this screen except the delete flow,
            // which also pops.
            BackChip(onClick = { navController.popBackStack() })
            Spacer(Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center
            ) {
                // take(1) gives the first character of the name. A null friend shows "?", but an
                // empty name gives an empty string because the elvis operator only catches null.
                Text(
                    text = friend?.name?.take(1) ?: "?",
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) lets this column take all leftover width, so a long name is ellipsized
            // and never pushes the delete icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = friend?.name ?: "加载中…",
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge
                )
                // A blank semester name is replaced by a placeholder. A null friend gives an empty
                // prefix, so while loading with no courses the line reads " · 0 门课".
                Text(
                    text = "${friend?.semesterName?.ifBlank { "未标注学期" } ?: ""} · ${ui.friendCourses.size} 门课",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // The tap only opens the confirmation dialog. Deletion itself happens in the dialog's
            // confirm button.
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "删除",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { deleteConfirm = true }
                    .padding(6.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
            )
        }

        // 提示一行：这是扫码时的快照
        if (friend != null) {
            // createdAt is treated as epoch milliseconds and converted to a date in the device's
            // zone. LocalDate prints as year-month-day, so this shows the day the snapshot was
            // taken.
            Text(
                text = toQuirkFreeText(
                    "📌 这是 ${
                        Instant.ofEpochMilli(friend.createdAt)
                            .atZone(ZoneId.systemDefault()).toLocalDate()
                    } "
                ) + "扫码时的课表快照；TA 改课后需要重新分享一次。",
                modifier = Modifier.padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                style = MaterialTheme.typography.labelSmall
            )
        }

        // 周次切换
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Going back a week is left entirely to the view model; no bounds check is done here.
            Text(
                text = "‹",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { viewModel.prevWeek() }
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // Shows ui.week, the week being viewed, which can differ from ui.currentWeek.
            Text(
                text = "第 ${ui.week} 周",
                modifier = Modifier.padding(horizontal = 10.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Forward counterpart of the previous-week arrow; the view model decides how far the
            // week may go.
            Text(
                text = "›",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { viewModel.nextWeek() }
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(8.dp))
            // The shortcut chip only appears when the viewed week has moved away from the current
            // week.
            if (ui.week != ui.currentWeek) {
                Text(
                    text = "回本周",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable { viewModel.goToCurrentWeek() }
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // 模式切换：对方课表 / 共同空闲
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.06f))
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The list position is the tab value itself: 0 is the friend's timetable and 1 is
            // common free time. The checks against ui.tab below, and in cellColor, depend on this
            // order.
            listOf(toQuirkFreeText("📚 对方课表"), toQuirkFreeText("🤝 共同空闲")).forEachIndexed { index, label ->
                val selected = ui.tab == index
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.22f)
                            else Color.Transparent
                        )
                        .clickable { viewModel.selectTab(index) }
                        .padding(vertical = 7.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        color = if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
                    )
                }
            }
        }

        // 下一个共同空闲
        if (ui.tab == 1) {
            // Recomputed on every recomposition from the current date and time, with nothing
            // remembered. Both course lists, the semester start and the total week count bound the
            // search. A null result means no slot was found.
            val slot = StudyBuddyLogic.findNextFreeSlot(
                ui.myCourses,
                ui.friendCourses,
                ui.semesterStart,
                ui.totalWeeks,
                LocalDate.now(),
                LocalTime.now()
            )
            // Builds a line of the form "[week prefix]day start-end · block number" from the found
            // slot.
            val nextFreeText = if (slot != null) {
                // Both ends use a 24-hour HH:mm pattern, for example a start of 8:00 and an end of
                // 9:35 become "08:00-09:35".
                val timeRange = slot.start.format(DateTimeFormatter.ofPattern("HH:mm")) + "-" +
                    slot.end.format(DateTimeFormatter.ofPattern("HH:mm"))
                val date = slot.date
                // The when statement compares the slot date with today and tomorrow by equality.
                // Any other date uses WEEKDAY_LABELS indexed by slot.dayOfWeek plus month/day, so
                // a slot with dayOfWeek 3 shows the Wednesday label followed by its month and day
                // in parentheses.
                val dayLabel = when (date) {
                    LocalDate.now() -> "今天"
                    LocalDate.now().plusDays(1) -> "明天"
                    else -> "${WEEKDAY_LABELS[slot.day]}（${slot.date.monthValue}/${slot.date.dayOfMonth}）"
                }
                // The week is only spelled out when the slot is outside the current week. For
                // example, currentWeek 5 and slot.week 6 add "第 6 周 · " in front.
                val weekPrefix = if (slot.week != ui.currentWeek) "第 ${slot.week} 周 · " else ""
                "$weekPrefix$dayLabel $timeRange · 第 ${slot.bigBlock} 大节"
            } else {
                // A null here selects the fallback message in the card below.
                null
            }
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 16.dp, padding = 14.dp) {
                Column {
                    Text(
                        text = toQuirkFreeText(toQuirkFreeText("⏰ 下一个共同空闲")),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    // The fallback text names a four-week range; the actual search range is
                    // decided inside nextCommonFreeSlot.
                    Text(
                        text = nextFreeText ?: toQuirkFreeText("近 4 周都没有共同空闲的大节 😢"),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }

        // 大节网格
        GlassCard(modifier = Modifier.fillMaxWidth(), padding = 10.dp) {
            // Holds the header row, one row per big block, and a summary or caption underneath.
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // This 40dp spacer matches the 40dp label column of each block row, which
                    // keeps the weekday headers above their cells.
                    Spacer(Modifier.width(40.dp))
                    for (day in 1..7) {
                        // dayOfWeek.value runs from Monday = 1 to Sunday = 7, the same indexing as
                        // WEEKDAY_LABELS. Today is only highlighted when the viewed week is the
                        // current week.
                        val isToday = ui.week == ui.currentWeek && LocalDate.now().dayOfWeek.value == day
                        Text(
                            text = WEEKDAY_LABELS[day],
                            modifier = Modifier.weight(1f),
                            color = if (isToday) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                            fontWeight = if (isToday) FontWeight.Bold else FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Each big block becomes one grid row. bigBlock.index is the key used to look up
                // courses for the row.
                for (bigBlock in ClassTime.bigBlocks) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.width(40.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows the section range of the block, for example firstSection 1 and
                            // lastSection 2 give "1-2".
                            Text(
                                text = "${bigBlock.fromSection}-${bigBlock.toSection}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // Keeps only the first five characters of the start time's string form
                            // as a short start label.
                            Text(
                                text = bigBlock.start.toString().substring(0, 5),
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                                fontSize = 8.sp
                            )
                        }
                        // Columns follow the same 1..7 day numbering as the header, so cell
                        // positions match the labels above.
                        for (day in 1..7) {
                            // Both lists are filtered for this week, day and block in every cell,
                            // because both modes need them. The friend's list drives timetable
                            // mode, and both lists decide whether a cell is free.
                            val friendHere = StudyBuddyLogic.coursesInBlock(ui.friendCourses, ui.week, day, bigBlock.index)
                            val mineHere = StudyBuddyLogic.coursesInBlock(ui.myCourses, ui.week, day, bigBlock.index)
                            // The background is chosen by cellColor using the same tab and course
                            // lists, so this box's colour matches its content branch below.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 1.dp)
                                    .height(46.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(cellColor(ui.tab, friendHere, mineHere, isDarkTheme)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Only the first matching course is drawn when several overlap.
                                // Its colour tint also sets the cell background in cellColor, so
                                // the foreground colour here is meant to pair with that
                                // background.
                                if (ui.tab == 0 && friendHere.isNotEmpty()) {
                                    val tint = CourseColors.tintFor(friendHere.first().color, LocalSkin.current)
                                    Column(
                                        modifier = Modifier.padding(horizontal = 2.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = friendHere.first().name,
                                            color = if (isDarkTheme) tint.bright else tint.deep,
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                        // The location line is left out for blank locations, so
                                        // the name can use the cell's full height.
                                        if (friendHere.first().location.isNotBlank()) {
                                            Text(
                                                text = friendHere.first().location,
                                                color = (if (isDarkTheme) tint.bright else tint.deep).copy(alpha = 0.75f),
                                                fontSize = 7.5.sp,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1
                                            )
                                        }
                                    }
                                } else if (ui.tab == 1 && friendHere.isEmpty() && mineHere.isEmpty()) {
                                    // The dot is drawn under exactly the condition where cellColor
                                    // returns its free colour: tab 1 and neither person has a
                                    // course.
                                    Box(
                                        Modifier
                                            .size(6.dp)
                                            .clip(CircleShape)
                                            .background(Color(if (isDarkTheme) 0xFF6FD3A0 else 0xFF2E7D5F))
                                    )
                                }
                            }
                        }
                    }
                }
                // The text below the grid depends on the tab: a per-day summary in free mode, or a
                // one-line caption in timetable mode.
                Spacer(Modifier.height(6.dp))
                if (ui.tab == 1) {
                    // The map's values are lists of free block numbers for each day of the viewed
                    // week. The total is the sum of their sizes, for example {1: [1, 2], 3: [4]}
                    // gives 3.
                    val freeByDay = StudyBuddyLogic.freeBlocksByDay(ui.myCourses, ui.friendCourses, ui.week)
                    var total = 0
                    for (blocks in freeByDay.values) {
                        total += blocks.size
                    }
                    Text(
                        text = if (total == 0) toQuirkFreeText("本周你们没有共同空闲的大节了 😢")
                        else "本周共同空闲 $total 个大节：",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Days come in the map's own iteration order, and days with an empty list
                    // produce no line.
                    for ((day, blocks) in freeByDay) {
                        if (blocks.isNotEmpty()) {
                            // Each run has a first and last block. A single-block run prints one
                            // number and a longer run prints a range, so runs 1..2 and 4..4 join
                            // as "1-2 / 4".
                            val runs = StudyBuddyLogic.toRanges(blocks)
                            val joined = runs.joinToString(" / ") { run ->
                                if (run.first == run.second) "${run.first}" else "${run.first}-${run.second}"
                            }
                            Text(
                                text = "${WEEKDAY_LABELS[day]}：$joined",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // This legend only appears in free mode, where the dots and coloured cells are
                    // shown.
                    Text(
                        text = "图例：绿色格 = 双方都没课（含单双周过滤）",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                } else {
                    // The caption states that a course covering several big blocks appears in
                    // every cell it covers, which follows from looking up each cell separately.
                    Text(
                        text = "对方第 ${ui.week} 周课表（大节视图；连堂/跨大节课在覆盖的格都显示）",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // Leaves room at the bottom so the last card isn't flush with the end of the scroll area.
        Spacer(Modifier.height(8.dp))
    }

    // 删除确认
    if (deleteConfirm) {
        // Built outside the scrolling column so it overlays the screen. The confirm and dismiss
        // slots are left empty and the buttons live inside the text slot, with a transparent
        // container so that only the GlassCard is visible.
        AlertDialog(
            onDismissRequest = { deleteConfirm = false },
            confirmButton = {},
            dismissButton = {},
            text = {
                GlassCard(modifier = Modifier.fillMaxWidth(), padding = 18.dp) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        Text(
                            text = "删除好友课表",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // A null friend gives an empty name inside the corner quotes instead of
                        // failing.
                        Text(text = "确定删除「${friend?.name ?: ""}」的课表吗？")
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Cancelling only clears the flag, which removes the dialog on the
                            // next composition.
                            TextButton(onClick = { deleteConfirm = false }) {
                                Text(text = "取消")
                            }
                            Spacer(Modifier.width(8.dp))
                            // The screen is popped once the row is deleted (FriendActionLambda kind 0).
                            // The flag is not cleared because the screen is popped right away.
                            TextButton(onClick = FriendActionLambda(viewModel, 0, navController)) {
                                Text(text = "删除")
                            }
                        }
                    }
                }
            },
            containerColor = Color.Transparent,
            tonalElevation = 0.dp
        )
    }
}

// 格子底色：对方课表模式按课程着色，共同空闲模式双方都没课时为绿色
@Composable
fun cellColor(
    tab: Int,
    friendHere: List<CourseEntity>,
    mineHere: List<CourseEntity>,
    isDarkTheme: Boolean
): Color {
    // Timetable mode colours a cell by its first course and gives empty cells a faint neutral
    // fill, slightly stronger in dark theme (0.06 against 0.05 alpha).
    return if (tab == 0) {
        if (friendHere.isEmpty()) {
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (isDarkTheme) 0.06f else 0.05f)
        } else {
            // Uses the same tintFor call as the cell text, so a cell's background and foreground
            // come from one tint for the current skin.
            CourseColors.tintFor(friendHere.first().color, LocalSkin.current).base
        }
    } else {
        // Free mode ignores course colours entirely. A cell counts as free only when both lists
        // are empty, the same rule that draws the dot.
        if (friendHere.isEmpty() && mineHere.isEmpty()) {
            Color(if (isDarkTheme) 0x3348BB78 else 0x2E48BB78)
        } else {
            // A cell where either person is busy gets a neutral fill, slightly stronger in dark
            // theme (0.08 against 0.05 alpha).
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (isDarkTheme) 0.08f else 0.05f)
        }
    }
}
