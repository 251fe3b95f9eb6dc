/*
 * Defines the row stored in the course table, with the sixteen columns that CourseDao_Impl binds,
 * and the week helpers that decide in which teaching weeks a course meets. A course meets in week
 * w when w lies in startWeek..endWeek and, if weekPattern holds a comma-separated week list, w is
 * in that list; without a list, weekType 0 means every week, 1 odd weeks and 2 even weeks. This is
 * the same rule as the week queries in CourseDao_Impl.
 */
package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One weekly meeting of a course. An id of 0 marks an unsaved row: the insert SQL turns 0 into
 * NULL so SQLite picks the id. colorLocked is 1 when the user fixed the colour by hand.
 */
@Entity(
    tableName = "course",
    indices = [
        Index(value = ["semesterId", "dayOfWeek"]),
        Index(value = ["semesterId", "startWeek", "endWeek"]),
    ],
)
data class CourseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val teacher: String = "",
    val location: String = "",
    val dayOfWeek: Int,
    val startSection: Int,
    val endSection: Int,
    val startWeek: Int,
    val endWeek: Int,
    val weekType: Int = 0,
    val color: Long,
    val colorLocked: Int = 0,
    val remark: String = "",
    val semesterId: String = "",
    val semesterName: String = "",
    val weekPattern: String? = null,
) {
    /** Whether this course meets in [week]; see the file header for the rule. */
    fun isInWeek(week: Int): Boolean = isInWeek(this, week)

    /**
     * Returns a copy that meets exactly in [weeks]: the span becomes their minimum to maximum,
     * weekType every week, and the list is kept in weekPattern. An empty list changes nothing.
     */
    fun withWeekNumbers(weeks: Collection<Int>): CourseEntity {
        val sorted = weeks.filter { it > 0 }.distinct().sorted()
        if (sorted.isEmpty()) return this
        return copy(
            startWeek = sorted.first(),
            endWeek = sorted.last(),
            weekType = 0,
            weekPattern = joinWeeks(sorted),
        )
    }
}

/** Whether [course] meets in [week]: inside its span, then its week list or its odd/even type. */
fun isInWeek(course: CourseEntity, week: Int): Boolean {
    if (week < course.startWeek || week > course.endWeek) return false
    val pattern = parseWeekPattern(course.weekPattern)
    if (pattern != null) return week in pattern
    return when (course.weekType) {
        1 -> week % 2 == 1
        2 -> week % 2 == 0
        else -> true
    }
}

/** See [CourseEntity.withWeekNumbers]. */
fun withWeekNumbers(course: CourseEntity, weeks: Collection<Int>): CourseEntity =
    course.withWeekNumbers(weeks)

/**
 * Reads a stored week list such as "1,3,5" into ascending distinct week numbers. Null, blank text
 * or text without any positive number gives null, which means "no explicit list".
 */
fun parseWeekPattern(pattern: String?): List<Int>? {
    if (pattern.isNullOrBlank()) return null
    val weeks = pattern.split(',', '，')
        .mapNotNull { it.trim().toIntOrNull() }
        .filter { it > 0 }
        .distinct()
        .sorted()
    return weeks.ifEmpty { null }
}

/** Writes weeks in the stored form, ascending and comma-separated: [5, 1, 3] gives "1,3,5". */
fun joinWeeks(weeks: Iterable<Int>): String = weeks.distinct().sorted().joinToString(",")

/** Every week in which [course] meets, ascending. */
fun expandWeeks(course: CourseEntity): List<Int> =
    (course.startWeek..course.endWeek).filter { isInWeek(course, it) }

/**
 * Shortens a week list into runs: [1, 2, 3, 5, 7, 8] gives "1-3,5,7-8".
 */
fun compressWeekRanges(weeks: List<Int>): String {
    val sorted = weeks.distinct().sorted()
    val parts = ArrayList<String>()
    var i = 0
    while (i < sorted.size) {
        var j = i
        while (j + 1 < sorted.size && sorted[j + 1] == sorted[j] + 1) j++
        parts += if (j == i) "${sorted[i]}" else "${sorted[i]}-${sorted[j]}"
        i = j + 1
    }
    return parts.joinToString(",")
}

/**
 * The weeks as shown to the user: the explicit list in runs ("1-3,5周"), otherwise the span with
 * 单 or 双 before it for odd or even weeks ("单1-15周", "5周").
 */
fun formatWeeks(course: CourseEntity): String {
    val pattern = parseWeekPattern(course.weekPattern)
    if (pattern != null) return "${compressWeekRanges(pattern)}周"
    val range = if (course.startWeek == course.endWeek) "${course.startWeek}"
        else "${course.startWeek}-${course.endWeek}"
    return when (course.weekType) {
        1 -> "单${range}周"
        2 -> "双${range}周"
        else -> "${range}周"
    }
}
