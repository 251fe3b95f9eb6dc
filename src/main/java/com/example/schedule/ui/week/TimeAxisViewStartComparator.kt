/*
 * Orders courses by startSection alone, so courses that start in the same section compare equal
 * and keep their prior order under a stable sort.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity
import java.util.Comparator

class TimeAxisViewStartComparator<T> : Comparator<CourseEntity> {
    override fun compare(a: CourseEntity, b: CourseEntity): Int {
        return compareValues(a.startSection, b.startSection)
    }
}
