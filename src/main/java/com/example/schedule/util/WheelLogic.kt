/*
 * Supplies Chinese weekday labels from Monday to Sunday (index 0 to 6) and keeps a date inside a
 * closed range.
 */
package com.example.schedule.util

import java.time.LocalDate

object WheelLogic {
    val weekdayLabels = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * A date on either bound comes back unchanged.
     */
    fun clampDate(date: LocalDate, range: ClosedRange<LocalDate>): LocalDate {
        return when {
            date.isBefore(range.start) -> range.start
            date.isAfter(range.endInclusive) -> range.endInclusive
            else -> date
        }
    }

}
