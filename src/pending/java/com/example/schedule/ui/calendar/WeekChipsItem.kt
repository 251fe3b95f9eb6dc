package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec

/** 学期 Tab 切换项工厂 */
fun weekChipsItem(weeks: List<SchoolCalendarData.WeekInfo>, skin: SkinSpec, highlighted: Boolean, selectedIndex: MutableState<Int>): @Composable LazyItemScope.() -> Unit =
    {
        SemesterTabRow(selectedIndex = selectedIndex.value, weeks = weeks,
            onSelect = { selectedIndex.value = it }, skin = skin, highlighted = highlighted)
    }
