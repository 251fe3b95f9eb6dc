/*
 * Compares courses only by startSection, so courses that start in the same section are equal and
 * the order between them is left to the sort.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity
import java.util.Comparator

class BuildTimelineStartComparator<T> : Comparator<CourseEntity> {
    override fun compare(a: CourseEntity, b: CourseEntity): Int {
        return compareValues(a.startSection, b.startSection)
    }
}
