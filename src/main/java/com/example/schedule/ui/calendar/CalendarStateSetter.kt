/*
 * Writes each received value into one shared MutableState, as an Int when kind is 0 and as a
 * WeekInfo otherwise.
 */
package com.example.schedule.ui.calendar

import androidx.compose.runtime.MutableState
import com.example.schedule.data.SchoolCalendarData

/**
 * Stores the received value in [state]: a week number when [kind] is 0,
 * otherwise a [SchoolCalendarData.WeekInfo].
 */
class CalendarStateSetter(val kind: Int, val state: MutableState<*>) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The unchecked cast lets either type be stored. A value of the wrong type for kind throws
        // at its cast, before the state changes.
        val target = state as MutableState<Any?>
        when (kind) {
            0 -> {
                val intValue = o as Int
                target.value = intValue
            }
            else -> {
                val info = o as SchoolCalendarData.WeekInfo
                target.value = info
            }
        }
        return Unit
    }
}
