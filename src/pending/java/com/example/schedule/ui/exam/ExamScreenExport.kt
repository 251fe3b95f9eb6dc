/*
 * Reads every exam once from the DAO and builds an iCalendar of those exams alone. The result is
 * stored in state for the caller to observe.
 */
package com.example.schedule.ui.exam

import androidx.compose.runtime.MutableState

import com.example.schedule.util.ics.IcsCalendar

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

internal suspend fun openExport(viewModel: ExamViewModel, state: MutableState<IcsCalendar.Calendar?>) {
    val exams = viewModel.repository.examDao.allOnce()
    // With no courses, the week fields get today, zero and an empty preset; now and the system
    // zone are read at call time.
    val list = listOf<com.example.schedule.data.db.CourseEntity>()
    // Reminders and course notes off; exams get Google colors.
    val options = IcsCalendar.Options(
        reminderEnabled = false,
        examGoogleColorEnabled = true,
        courseNotesEnabled = false
    )
    state.value = com.example.schedule.util.ics.IcsCalendar.buildCalendar(
        com.example.schedule.util.ics.IcsCalendar.Request(
            list = list,
            exams = exams,
            firstWeekMonday = LocalDate.now(),
            maxWeek = 0,
            timePreset = "",
            options = options,
            now = LocalDateTime.now(),
            zoneId = ZoneId.systemDefault()
        )
    )
}
