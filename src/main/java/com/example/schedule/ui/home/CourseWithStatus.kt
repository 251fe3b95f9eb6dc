/*
 * Pairs a CourseEntity with a CourseStatus value as one immutable record.
 */
package com.example.schedule.ui.home

import com.example.schedule.data.db.CourseEntity

data class CourseWithStatus(
    val course: CourseEntity,
    val status: CourseStatus
)
