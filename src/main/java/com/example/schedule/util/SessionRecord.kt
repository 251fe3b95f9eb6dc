/*
 * One class meeting on a calendar date, as StatsCalculator lists it for a subject: the date and
 * teaching week, the course and its sections, how many class hours it counts, place and teacher.
 */
package com.example.schedule.util

import java.time.LocalDate

data class SessionRecord(
    val date: LocalDate,
    val week: Int,
    val name: String,
    val startSection: Int,
    val endSection: Int,
    /** Class hours of this meeting: its section count. */
    val sessionHours: Int,
    val location: String,
    val teacher: String,
)
