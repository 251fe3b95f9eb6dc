/*
 * Holds immutable values about today for home style cards; subtitle and nextCourse may be null.
 */
package com.example.schedule.ui.home.style

import com.example.schedule.ui.home.CourseWithStatus

internal class StyleToday(
    val sectionCount: Int,
    val hoursText: String,
    val subtitle: String?,
    val finishedSections: Int,
    val nextCourse: CourseWithStatus?,
    val minutesToNext: Int,
)
