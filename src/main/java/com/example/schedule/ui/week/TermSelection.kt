/*
 * Immutable snapshot of the chosen semester and week, the available semesters, settings, and the
 * dates the week view works from.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.settings.AppSettings
import java.time.LocalDate

data class TermSelection(
    val semesterId: String,
    val semesterName: String,
    val week: Int,
    val isCurrentTerm: Boolean,
    val semesters: List<com.example.schedule.data.db.SemesterEntity>,
    val settings: AppSettings,
    val startMonday: LocalDate,
    val today: LocalDate,
    val showAll: Boolean
)
