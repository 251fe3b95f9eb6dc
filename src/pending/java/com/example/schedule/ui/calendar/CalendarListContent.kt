/*
 * Fills a lazy list with the calendar screen's fixed item sequence: the title, seven content
 * sections, then a bottom spacer. Implementing the function type lets an instance be passed
 * wherever LazyListScope content is expected, and the values it holds are only forwarded to the
 * section composables.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate

class CalendarListContent(
    val selectedDate: LocalDate,
    val queryResult: SchoolCalendarData.DateQueryResult,
    val spec: SkinSpec,
    val isHighlighted: Boolean,
    val weekList: List<SchoolCalendarData.WeekInfo>,
    val pageState: MutableState<Int>,
    val semester: SchoolCalendarData.Semester,
    val weekInfos: List<SchoolCalendarData.WeekInfo>,
    val dialogState: MutableState<Boolean>,
    val weekItems: List<SchoolCalendarData.WeekInfo>,
    val selectedWeek: Int?,
    val selectedDayState: MutableState<Int?>,
    val expandedState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Item order here is the display order; no item has a key, so items are identified by position
     * and reordering these calls shifts that identity.
     */
    override operator fun invoke(scope: LazyListScope) {
        val inset = cardInset

        scope.item { titleLambda(this) }
        scope.item { CalendarScreenItem1(selectedDate, queryResult, spec, isHighlighted) }
        scope.item { CalendarScreenItem2(weekList, spec, isHighlighted, pageState) }
        scope.item { CalendarScreenItem3(selectedDate, semester, spec, isHighlighted, weekInfos, dialogState) }
        scope.item { CalendarScreenItem4(semester, selectedDate, spec, isHighlighted) }
        scope.item { CalendarScreenItem5(weekItems, selectedWeek, spec, isHighlighted, selectedDayState) }
        // Items 6 and 7 receive the same expandedState object, so a change written through it by
        // either one is seen by both.
        scope.item { CalendarScreenItem6(expandedState, spec, isHighlighted) }
        scope.item { CalendarScreenItem7(expandedState, spec, isHighlighted) }
        scope.item { spacerLambda(this) }
    }
}
