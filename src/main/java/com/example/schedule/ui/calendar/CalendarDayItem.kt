package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate

/** 当日信息卡片项工厂 */
fun calendarDayItem(date: LocalDate?, result: SchoolCalendarData.DateQueryResult?, skin: SkinSpec, highlighted: Boolean): @Composable LazyItemScope.() -> Unit =
    { if (date != null && result != null) TodayCalendarCard(date, result, skin, highlighted) }
