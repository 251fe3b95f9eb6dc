package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate

/** 学期时间线卡片项工厂 */
fun semesterTimelineItem(semester: SchoolCalendarData.Semester, date: LocalDate?, skin: SkinSpec, highlighted: Boolean): @Composable LazyItemScope.() -> Unit =
    {
        CollapsibleHeader("学期关键节点")
        SemesterTimelineCard(semester, date!!, skin, highlighted)
    }
