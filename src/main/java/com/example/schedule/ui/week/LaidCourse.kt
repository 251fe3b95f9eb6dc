/*
 * Pairs a course with a lane index and a lane count.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity

data class LaidCourse(val course: CourseEntity, val lane: Int, val lanes: Int)
