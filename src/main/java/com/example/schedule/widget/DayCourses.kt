/*
 * Groups a day's labels with its course rows; total is stored separately from rows.
 */
package com.example.schedule.widget

data class DayCourses(
    val total: Int,
    val label: String,
    val subLabel: String,
    val rows: List<CourseRow>,
)
