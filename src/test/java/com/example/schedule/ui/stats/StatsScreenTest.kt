/*
 * Checks that the stats calculator counts each week a course meets, weighting it by the course's
 * sections, and ranks courses by that total. Two Monday courses over weeks 1 to 4 are fed in with
 * a term starting on Monday 2 March, and the totals, per-week hours and meeting dates are read
 * back.
 */
package com.example.schedule.ui.stats

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.util.StatsCalculator
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsScreenTest {
    private fun course(name: String, weekType: Int = 0, pattern: String? = null, start: Int = 1, end: Int = 2) =
        CourseEntity(name = name, dayOfWeek = 1, startSection = start, endSection = end,
            startWeek = 1, endWeek = 4, weekType = weekType, color = 0xFF3B6FD4, weekPattern = pattern)

    @Test
    fun totalsCountEveryMeetingWeekByItsSections() {
        val stats = StatsCalculator.compute(
            listOf(course("物理", weekType = 1), course("英语", pattern = "2,4", start = 3, end = 5)),
            emptyMap(), LocalDate.of(2026, 3, 2), ""
        )
        // Odd weeks 1 and 3 of 1..4 give two meetings of two sections; the week list 2,4 gives
        // two meetings of three sections and ranks first.
        assertEquals(listOf("英语" to 6, "物理" to 4), stats.map { it.name to it.hours })
        // stats[1] is the odd-week course: weeks 1 and 3 each hold two sections, and the map
        // equality shows that the even weeks have no entry at all.
        assertEquals(mapOf(1 to 2, 3 to 2), stats[1].weeklyHours)
        // Week 1 starts on 2 March, so the listed course's meetings in weeks 2 and 4 fall on the
        // Mondays 9 and 23 March.
        assertEquals(listOf(LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 23)), stats[0].records.map { it.date })
    }
}
