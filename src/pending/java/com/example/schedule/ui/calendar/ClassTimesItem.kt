package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec

/** 周次选择器项工厂 */
fun classTimesItem(weeks: List<SchoolCalendarData.WeekInfo>, selectedWeek: Int?, skin: SkinSpec, highlighted: Boolean, weekState: MutableState<Int?>): @Composable LazyItemScope.() -> Unit =
    {
        CollapsibleHeader("周次一览")
        WeekChipsRow(weeks = weeks, selectedWeek = selectedWeek, skin = skin,
            highlighted = highlighted, onWeekSelected = { weekState.value = it })
    }
