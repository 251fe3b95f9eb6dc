/*
 * Builds the label callback for the date wheel. relativeDayLabel turns wheel indices into a date
 * through dateFromWheelIndices and returns the anchor text when one exists, otherwise a year,
 * weekday and relative-day string.
 */
package com.example.schedule.ui.components

import com.example.schedule.util.WheelLogic
import java.time.LocalDate
import kotlin.ranges.ClosedRange

/**
 * Date wheel label: the text from [anchorLabelFunction] when it gives one, else
 * "year 年 · weekday · relative day" where the relative part counts days from [today]
 * ("今天", "明天", "昨天", "距今 N 天" or "已过 N 天").
 */
internal fun relativeDayLabel(
    anchorLabelFunction: ((LocalDate) -> String?)?,
    today: LocalDate,
    moduleTranslation: List<Pair<LocalDate, String>>,
    moduleDragHandler: ClosedRange<LocalDate>
): (IntArray) -> String = { indices ->
    anchorLabelFunction?.invoke(dateFromWheelIndices(moduleTranslation, moduleDragHandler, indices))
        ?: run {
            // The date is resolved from the same indices as the anchor lookup.
            val date = dateFromWheelIndices(moduleTranslation, moduleDragHandler, indices)
            // Comparing epoch days makes month and year boundaries count correctly; the last day
            // of a month compared with the second day of the next month gives 2.
            val days = (date.toEpochDay() - today.toEpochDay()).toInt()
            // For example, a date 5 days ahead reads "距今 5 天", and one 3 days back reads "已过 3 天"
            // with the sign dropped.
            val relative = when {
                days == 0 -> "今天"
                days == 1 -> "明天"
                days == -1 -> "昨天"
                days > 1 -> "距今 $days 天"
                else -> "已过 ${-days} 天"
            }
            "${date.year} 年 · ${WheelLogic.weekdayLabels[date.dayOfWeek.value - 1]} · $relative"
        }
}
