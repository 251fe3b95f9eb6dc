/*
 * Builds a Chinese label for a date: year, month and day, the weekday, the distance from the home
 * screen's current date and the teaching week number. Each part is joined with a middle dot.
 */
package com.example.schedule.ui.home

import com.example.schedule.util.WeekCalculator
import com.example.schedule.util.WheelLogic
import java.time.LocalDate

internal class DateLabelFormatter(private val uiState: HomeUiState, private val weekIndex: Int) : (LocalDate) -> String {
    override fun invoke(date: LocalDate): String {
        // The week comes from WeekCalculator with the semester start and the stored week index.
        val selectedWeek = WeekCalculator.currentWeekNumber(uiState.semesterStart, date, weekIndex)
                            // The distance is measured from uiState.date, not from the system
                            // clock.
                            val daysFromToday = (date.toEpochDay() - uiState.date.toEpochDay()).toInt()
                            val daysText = when {
                                daysFromToday == 0 -> "今天"
                                daysFromToday == 1 -> "明天"
                                daysFromToday == -1 -> "昨天"
                                // Today, tomorrow and yesterday get words. Larger gaps give a day
                                // count, e.g. 3 days ahead reads "距今 3 天" and 2 days back reads
                                // "已过 2 天".
                                daysFromToday > 1 -> "距今 $daysFromToday 天"
                                else -> "已过 ${kotlin.math.abs(daysFromToday)} 天"
                            }
                            // ISO day values 1 to 7 minus one index weekdayLabels from 0 to 6, so
                            // the list needs seven entries.
                            return "${date.year} 年 ${date.monthValue} 月 ${date.dayOfMonth} 日 · ${WheelLogic.weekdayLabels[date.dayOfWeek.value - 1]} · $daysText · 第 $selectedWeek 周"
    }
}
