/*
 * Runs a launched effect keyed on targetIndex. For indices above 0 it passes the index, capped at
 * the last week, to listState.scrollToItem with offset 0; index 0 triggers nothing.
 */
package com.example.schedule.ui.calendar

import androidx.compose.runtime.Composable

/** 滚动到当前周 */
@Composable
internal fun WeekChipsRowScroll(targetIndex: Int, listState: androidx.compose.foundation.lazy.LazyListState, weeks: List<com.example.schedule.data.SchoolCalendarData.WeekInfo>) {
    androidx.compose.runtime.LaunchedEffect(targetIndex) {
        if (targetIndex > 0) {
            listState.scrollToItem(targetIndex.coerceAtMost(weeks.lastIndex), 0)
        }
    }
}
