package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate
import java.time.YearMonth

/** 月历卡片项工厂 */
fun MonthCalendarItem(date: LocalDate?, semester: SchoolCalendarData.Semester, skin: SkinSpec, highlighted: Boolean,
                      months: List<YearMonth>, monthState: MutableState<YearMonth>): @Composable LazyItemScope.() -> Unit =
    {
        CollapsibleHeader("月历")
        MonthCalendarCard(monthState.value, date!!, semester, skin, highlighted,
            onPrev = { val idx = months.indexOf(monthState.value); if (idx > 0) monthState.value = months[idx - 1] },
            onNext = { val idx = months.indexOf(monthState.value); if (idx < months.size - 1) monthState.value = months[idx + 1] },
            label = "${monthState.value.year}年${monthState.value.monthValue}月",
            hasPrev = months.indexOf(monthState.value) > 0,
            hasNext = months.indexOf(monthState.value) < months.size - 1)
    }
