/*
 * Lays out a set of courses side by side for the week grid. Courses are sorted by their section
 * range, swept into groups joined by shared sections, and each group is packed into columns by a
 * greedy pass that appends to one output list. Reversed start and end values are swapped before
 * any comparison.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity
import kotlin.math.max
import kotlin.math.min

object WeekOverlapLayout {

    /**
     * Splits courses into groups of overlapping sections and gives each course a column
     * inside its group, together with the number of columns the group needs.
     */
    fun layoutCourses(courses: List<CourseEntity>): List<LaidCourse> {
        // Zero or one course needs no packing.
        if (courses.size <= 1) {
            return courses.map { LaidCourse(course = it, lane = 0, lanes = 1) }
        }

        // Sorting by start lets the sweep close a group once a start passes every earlier end.
        val sorted = courses.sortedWith(
            compareBy<CourseEntity>({ min(it.startSection, it.endSection) }, { max(it.endSection, min(it.startSection, it.endSection)) })
        )

        val out = ArrayList<LaidCourse>(sorted.size)
        var groupMaxEnd = 0
        val groupItems = ArrayList<CourseEntity>()

        fun flushGroup() {
            if (groupItems.isEmpty()) return
            val columnEnds = ArrayList<Int>()
            val assigned = ArrayList<Int>(groupItems.size)
            for (c in groupItems) {
                val s = min(c.startSection, c.endSection)
                val e = max(c.endSection, s)
                // Reuse the first column whose last course ends before this one starts.
                var placed = -1
                for (i in columnEnds.indices) {
                    // The check is strict, so 1–2 followed by 2–3 lands in columns 0 and 1.
                    if (columnEnds[i] < s) {
                        placed = i
                        break
                    }
                }
                if (placed >= 0) {
                    columnEnds[placed] = e
                    assigned.add(placed)
                } else {
                    columnEnds.add(e)
                    assigned.add(columnEnds.size - 1)
                }
            }
            val cols = columnEnds.size
            for ((idx, c) in groupItems.withIndex()) {
                out.add(LaidCourse(course = c, lane = assigned[idx], lanes = cols))
            }
            groupItems.clear()
        }

        for (course in sorted) {
            val start = min(course.startSection, course.endSection)
            val end = max(course.endSection, start)
            // Touching counts as overlap: with 1–2, 2–3 and 4–5, only start 4 exceeds the running
            // end 3 and opens a new group.
            if (groupItems.isNotEmpty() && start > groupMaxEnd) {
                flushGroup()
            }
            groupItems.add(course)
            if (end > groupMaxEnd) groupMaxEnd = end
        }
        // Flushes the last group, which the loop never closes.
        flushGroup()
        return out
    }
}
