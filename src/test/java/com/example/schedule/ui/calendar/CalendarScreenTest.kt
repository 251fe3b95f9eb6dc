package com.example.schedule.ui.calendar

import com.example.schedule.data.SchoolCalendarData
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarScreenTest {
    @Test
    fun weekNumbersFollowTheCalendar() {
        val sem = SchoolCalendarData.firstSemester
        // The freshman-only week is week 1, so old students start in week 2.
        assertEquals(1, SchoolCalendarData.findWeekOfDate(sem, LocalDate.of(2026, 9, 3))?.first)
        assertEquals(2, SchoolCalendarData.findWeekOfDate(sem, LocalDate.of(2026, 9, 7))?.first)
        assertEquals(5 to "10/1 国庆节", SchoolCalendarData.findWeekOfDate(sem, LocalDate.of(2026, 10, 1))?.let { it.first to it.third })
        // The last week is one day long: its rest days belong to no week.
        assertNull(SchoolCalendarData.findWeekOfDate(sem, LocalDate.of(2027, 1, 19)))
        assertEquals(listOf(4, 5, 18), SchoolCalendarData.holidays.filter { it.semester == "第一学期" }.map { it.weekNum })
    }
}
