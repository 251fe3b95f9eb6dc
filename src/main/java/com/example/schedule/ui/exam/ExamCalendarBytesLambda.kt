/*
 * Builds the ICS file bytes for an exam calendar when invoked, passing its events and suggested
 * name to IcsBuilder along with the current time and the device zone.
 */
package com.example.schedule.ui.exam

import com.example.schedule.util.ics.IcsBuilder
import com.example.schedule.util.ics.IcsCalendar
import java.time.LocalDateTime
import java.time.ZoneId

internal class ExamCalendarBytesLambda(
    private val calendar: IcsCalendar.Calendar,
) : Function0<ByteArray> {
    override fun invoke(): ByteArray = IcsBuilder.buildCalendar(
        events = calendar.events,
        generatedAt = LocalDateTime.now(),
        calendarName = calendar.suggestedName,
        tzid = ZoneId.systemDefault(),
    )
}
