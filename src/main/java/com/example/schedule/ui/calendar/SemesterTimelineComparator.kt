/*
 * Orders pairs ascending by their LocalDate second element; the first element and T are unused.
 */
package com.example.schedule.ui.calendar

import java.time.LocalDate

/** 学期时间轴：按日期排序 */
class SemesterTimelineComparator<T> : Comparator<Pair<*, LocalDate>> {
    override fun compare(p0: Pair<*, LocalDate>, p1: Pair<*, LocalDate>): Int = compareValues(
        p0.second,
        p1.second,
    )
}
