/*
 * Holds a fixed two-semester school calendar as in-memory data and answers which teaching week a
 * date falls in. buildWeeks turns a start date, an optional freshman-only first week, an optional
 * end date and per-week notes into numbered WeekInfo rows, and both Semester values are built with
 * it when the object is initialised. findWeekOfDate scans a semester's weeks in order and uses the
 * last week's note to decide whether that week spans seven days or only its first day. The holiday
 * list and class-time table are separate lookup data that findWeekOfDate does not read.
 */
package com.example.schedule.data

import java.time.DayOfWeek
import java.time.LocalDate

object SchoolCalendarData {

    // ==================== 数据类 ====================

    data class Semester(
        val name: String,
        val displayName: String,
        val staffStart: LocalDate,
        val oldStudentStart: LocalDate,
        val freshmanStart: LocalDate?,
        val classEnd: LocalDate,
        val studentHolidayStart: LocalDate,
        val staffHolidayStart: LocalDate,
        val weeks: List<WeekInfo>
    ) {
        /** The double periods of a day as (number, "start-end"), from [classTimes]. */
        val classTimeTable: List<Pair<Int, String>>
            get() = classTimes.chunked(2).mapIndexed { i, pair -> (i + 1) to "${pair.first().start}-${pair.last().end}" }
    }

    /**
     * monday is a computed week start, except that for week 21 built with an end date it is that
     * end date, unchanged.
     */
    data class WeekInfo(
        val weekNum: Int,
        val monday: LocalDate,
        val note: String
    )

    data class Holiday(
        val name: String,
        val date: LocalDate,
        val semester: String
    ) {
        /** The teaching week the holiday falls in, or 0 outside both semesters. */
        val weekNum: Int
            get() = listOf(firstSemester, secondSemester)
                .firstNotNullOfOrNull { findWeekOfDate(it, date) }?.first ?: 0
    }

    data class ClassTime(
        val section: Int,
        val start: String,
        val end: String,
        val period: String
    )

    data class DateQueryResult(
        val semester: Semester?,
        val weekNum: Int?,
        val dayOfWeek: DayOfWeek,
        val isHoliday: Boolean,
        val holidayName: String?,
        val isClassDay: Boolean,
        val isInHoliday: Boolean,
        val note: String
    )

    // ==================== 构建周次列表 ====================

    fun buildWeeks(
        startDate: LocalDate,
        freshmanOnlyDate: LocalDate?,
        endDate: LocalDate?,
        notes: Map<Int, String>
    ): List<WeekInfo> {
        val weeks = mutableListOf<WeekInfo>()
        /**
         * A freshman-only date takes week 1, so regular numbering starts at 2 and startDate
         * becomes week 2's start; in the first semester, 2026-09-07 is week 2 and 2026-09-14 is
         * week 3.
         */
        val firstOldWeek = if (freshmanOnlyDate != null) 2 else 1
        if (freshmanOnlyDate != null) {
            // with(MONDAY) moves to the Monday of the same week: Thursday 2026-09-03 becomes
            // 2026-08-31, so week 1 starts before the staff start date.
            weeks.add(WeekInfo(1, freshmanOnlyDate.with(DayOfWeek.MONDAY), notes[1] ?: ""))
        }
        /**
         * Numbering always ends at 21, whichever branch runs.
         */
        for (wn in firstOldWeek..21) {
            // With an end date, week 21 starts on that date rather than on a computed Monday; in
            // the second semester the computed value, 2027-02-22 plus 20 weeks, is also
            // 2027-07-12.
            if (wn == 21 && endDate != null) {
                weeks.add(WeekInfo(wn, endDate, notes[wn] ?: ""))
                break
            }
            // Offsetting from firstOldWeek keeps weeks seven days apart: in the second semester,
            // week 20 is 2027-02-22 plus 19 weeks, 2027-07-05.
            val monday = startDate.plusWeeks((wn - firstOldWeek).toLong())
            weeks.add(WeekInfo(wn, monday, notes[wn] ?: ""))
        }
        return weeks
    }

    // ==================== 学期定义 ====================

    val firstSemester: Semester = Semester(
        name = "2026-2027-1",
        displayName = "第一学期（秋季）",
        staffStart = LocalDate.of(2026, 9, 3),
        oldStudentStart = LocalDate.of(2026, 9, 7),
        freshmanStart = LocalDate.of(2026, 10, 5),
        classEnd = LocalDate.of(2027, 1, 8),
        studentHolidayStart = LocalDate.of(2027, 1, 16),
        staffHolidayStart = LocalDate.of(2027, 1, 18),
        weeks = buildWeeks(
            startDate = LocalDate.of(2026, 9, 7),
            freshmanOnlyDate = LocalDate.of(2026, 9, 3),
            endDate = LocalDate.of(2027, 1, 18),
            notes = mapOf(
                1 to "9/3 教职工上班",
                2 to "9/7 老生上课；9/8-9 新生报到",
                4 to "9/25 中秋节",
                5 to "10/1 国庆节",
                6 to "新生本周开始上课（10/5）",
                18 to "1/1 元旦",
                19 to "1/8 前结课",
                20 to "1/16 学生放假",
                21 to "1/18 教职工轮休开始"
            )
        )
    )

    val secondSemester: Semester = Semester(
        name = "2026-2027-2",
        displayName = "第二学期（春季）",
        staffStart = LocalDate.of(2027, 2, 22),
        oldStudentStart = LocalDate.of(2027, 3, 1),
        freshmanStart = null,
        classEnd = LocalDate.of(2027, 7, 2),
        studentHolidayStart = LocalDate.of(2027, 7, 10),
        staffHolidayStart = LocalDate.of(2027, 7, 12),
        weeks = buildWeeks(
            startDate = LocalDate.of(2027, 2, 22),
            freshmanOnlyDate = null,
            endDate = LocalDate.of(2027, 7, 12),
            notes = mapOf(
                1 to "2/22 教职工上班；2/25-26 学生报到",
                2 to "3/1 开始上课",
                7 to "4/5 清明节",
                10 to "5/1 劳动节",
                16 to "6/9 端午节",
                19 to "7/2 前结课",
                20 to "7/10 学生放假",
                21 to "7/12 教职工轮休开始"
            )
        )
    )

    // ==================== 节假日 ====================

    val holidays: List<Holiday> = listOf(
        Holiday("中秋节", LocalDate.of(2026, 9, 25), "第一学期"),
        Holiday("国庆节", LocalDate.of(2026, 10, 1), "第一学期"),
        Holiday("元旦", LocalDate.of(2027, 1, 1), "第一学期"),
        Holiday("清明节", LocalDate.of(2027, 4, 5), "第二学期"),
        Holiday("劳动节", LocalDate.of(2027, 5, 1), "第二学期"),
        Holiday("端午节", LocalDate.of(2027, 6, 9), "第二学期")
    )

    // ==================== 作息时间 ====================

    val classTimes: List<ClassTime> = listOf(
        ClassTime(1, "08:30", "09:15", "上午"),
        ClassTime(2, "09:25", "10:05", "上午"),
        ClassTime(3, "10:25", "11:10", "上午"),
        ClassTime(4, "11:15", "12:00", "上午"),
        ClassTime(5, "14:00", "14:45", "下午"),
        ClassTime(6, "15:00", "15:35", "下午"),
        ClassTime(7, "15:55", "16:40", "下午"),
        ClassTime(8, "16:45", "17:30", "下午"),
        ClassTime(9, "19:00", "19:45", "晚上"),
        ClassTime(10, "19:50", "20:35", "晚上")
    )

    // ==================== 核心算法 ====================

    /**
     * 根据日期查询所在周次、是否上课日及该周备注。
     * 最后一周若备注含“轮休”或“放假”，只包含其起始日。
     */
    fun findWeekOfDate(semester: Semester, targetDate: LocalDate): Triple<Int, Boolean, String>? {
        // weeks must be non-empty, or first() throws NoSuchElementException; the bounds below
        // assume the rows are in ascending date order.
        val weeks = semester.weeks
        val firstDay = weeks.first().monday
        val lastDay = weeks.last().monday.plusDays(6)

        // Dates before week 1 starts, or more than six days after the last week starts, return
        // null without scanning.
        if (targetDate < firstDay || targetDate > lastDay) return null

        for (w in weeks) {
            val wStart = w.monday
            var wEnd = w.monday

            // The final row is matched on both its number and its start date.
            if (w.weekNum == weeks.last().weekNum && w.monday == weeks.last().monday) {
                // A final week whose note mentions 轮休 or 放假 covers only its start day. In the
                // first semester, 2027-01-19 to 2027-01-24 pass the range check but match no week.
                if (!w.note.contains("轮休") && !w.note.contains("放假")) {
                    wEnd = wEnd.plusDays(6)
                }
            } else {
                wEnd = wEnd.plusDays(6)
            }

            // The first matching row wins, so where ranges overlap the earlier week is returned.
            if (targetDate >= wStart && targetDate <= wEnd) {
                val dow = targetDate.dayOfWeek
                // A class day is a weekday from oldStudentStart to classEnd inclusive; holidays
                // are not checked, so Thursday 2026-10-01 in week 5 counts as a class day.
                val isClassDay = (dow != DayOfWeek.SATURDAY && dow != DayOfWeek.SUNDAY)
                        && targetDate >= semester.oldStudentStart
                        && targetDate <= semester.classEnd
                return Triple(w.weekNum, isClassDay, w.note)
            }
        }
        // For the built semesters, this is reached only by days after a one-day final week.
        return null
    }
}
