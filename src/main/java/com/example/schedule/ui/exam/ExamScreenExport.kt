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
    // With no courses, the week fields get today, zero and an empty semester name; now and the system
    // zone are read at call time.
    val list = listOf<com.example.schedule.data.db.CourseEntity>()
    // Exams only, all of them.
    val options = IcsCalendar.Options(
        includeCourses = false,
        includeExams = true,
        onlyFutureWeeks = false
    )
    state.value = com.example.schedule.util.ics.IcsCalendar.buildCalendar(
        com.example.schedule.util.ics.IcsCalendar.Request(
            courses = list,
            exams = exams,
            semesterStart = LocalDate.now(),
            totalWeeks = 0,
            semesterName = "",
            options = options,
            dtstamp = LocalDateTime.now(),
            zone = ZoneId.systemDefault()
        )
    )
}
