/*
 * Immutable display values for one course row; badge may be null.
 */
package com.example.schedule.widget

data class CourseRow(
    val name: String,
    val timeLabel: String,
    val location: String,
    val teacher: String,
    val badge: String?,
    val dimmed: Boolean,
)
