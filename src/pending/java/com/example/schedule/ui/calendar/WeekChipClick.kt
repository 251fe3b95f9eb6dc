/*
 * Shows one chip per teaching week in a horizontal lazy row and reports a tap to onSelect after a
 * light haptic tap. Its list state goes to WeekChipsRowScroll together with the current week's
 * zero-based index.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import com.example.schedule.data.SchoolCalendarData.WeekInfo
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.Haptics

/** 教学周切换行 */
@androidx.compose.runtime.Composable
private fun WeekChipsRow(
    weeks: List<WeekInfo>,
    currentWeek: Int?,
    selectedWeek: Int?,
    skin: SkinSpec,
    onSelect: (WeekInfo?) -> Unit,
) {
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Week 5 maps to index 4; a null current week maps to 0, which the scroll effect ignores.
    WeekChipsRowScroll(targetIndex = maxOf(0, (currentWeek ?: 1) - 1), listState = listState, weeks = weeks)
    LazyRow(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 16.dp), state = listState, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Selection matches on weekNum, not on list position, and the haptic fires before
        // onSelect.
        items(weeks) { week -> WeekChip("${week.weekNum}", selectedWeek == week.weekNum, skin) { Haptics.tapLight(); onSelect(week) } }
    }
}
