/*
 * Pairs a course with the whole minutes until it starts.
 */
package com.example.schedule.ui.home

import com.example.schedule.data.db.CourseEntity

data class NextClassInfo(
    val course: CourseEntity,
    val minutesUntilStart: Int
)
