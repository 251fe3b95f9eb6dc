/*
 * Describes the stats overview: range, its name, totals, per-subject stats and a previous-semester
 * flag.
 */
package com.example.schedule.ui.stats

import com.example.schedule.util.SubjectStat

data class StatsUiState(
    val range: StatsRange,
    val rangeName: String,
    val totalHours: Int,
    val totalSessions: Int,
    val subjects: List<SubjectStat>,
    val hasPrevious: Boolean,
)
