/*
 * Converts between dates and semester week numbers, where week 1 starts on the Monday on or before
 * the semester start.
 */
package com.example.schedule.util

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

object WeekCalculator {
    fun currentWeekNumber(semesterStart: LocalDate, today: LocalDate, maxWeeks: Int): Int {
        val semesterMonday = semesterStart.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // If the start is a Wednesday, its Monday is two days earlier, so a date 15 days after
        // that Monday gives 15 / 7 = 2 and week 3.
        val weekNumber = (ChronoUnit.DAYS.between(semesterMonday, today) / 7).toInt() + 1
        // A maxWeeks below 1 counts as 1, so the range is never empty, and dates before the
        // semester clamp to week 1.
        return weekNumber.coerceIn(1, maxWeeks.coerceAtLeast(1))
    }

    fun dateOfWeekDay(semesterStart: LocalDate, weekNumber: Int, dayOfWeek: Int): LocalDate {
        val monday = mondayOfWeek(semesterStart, weekNumber)
        // Day 1 is Monday and 7 is Sunday, out-of-range days are clamped, and weekNumber is not
        // clamped.
        return monday.plusDays((dayOfWeek.coerceIn(1, 7) - 1).toLong())
    }

    fun mondayOfWeek(semesterStart: LocalDate, weekNumber: Int): LocalDate {
        val semesterMonday = semesterStart.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return semesterMonday.plusWeeks((weekNumber - 1).toLong())
    }
}
