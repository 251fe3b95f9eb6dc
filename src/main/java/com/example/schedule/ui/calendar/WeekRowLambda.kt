/*
 * Wraps one calendar week's row in a highlighted GlassCard that fills the available space, passing
 * the week, skin, date, formatter, last date and optional week number unchanged to a
 * WeekHeaderContent that is built and invoked inside the card's content slot.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class WeekRowLambda(
    private val week: SchoolCalendarData.WeekInfo,
    private val skin: SkinSpec,
    private val date: LocalDate,
    private val formatter: DateTimeFormatter,
    private val lastDate: LocalDate,
    private val weekNumber: Int?
) {
    @Composable
    operator fun invoke() {
        // The content lambda builds a new WeekHeaderContent each time it runs and calls it right
        // away.
        GlassCard(
            modifier = Modifier.fillMaxSize(),
            highlighted = true,
            content = { WeekHeaderContent(week, skin, date, formatter, lastDate, weekNumber)() }
        )
    }
}
