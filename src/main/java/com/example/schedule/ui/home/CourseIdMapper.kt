/*
 * Supplies lazy-list keys from the course id, ignoring the index.
 */
package com.example.schedule.ui.home

class CourseIdMapper : kotlin.Function2<Int, CourseWithStatus, Any> {
    override fun invoke(index: Int, item: CourseWithStatus): Any {
        return item.course.id
    }
}
