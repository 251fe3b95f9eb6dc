/*
 * Finds free time shared by two timetables. Sections are grouped into big blocks, with sections
 * 1–2 as block 1, 3–4 as block 2 and so on, clamped to 1..5. A course occupies every block from
 * its start block to its end block. A block is free only when neither list has a course in it on
 * that day and week. freeBlocksByDay lists free blocks per weekday, toRanges merges runs of them,
 * and findNextFreeSlot searches forward from the current time.
 */
package com.example.schedule.util

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.isInWeek
import java.time.LocalDate
import java.time.LocalTime

object StudyBuddyLogic {
    fun coursesInBlock(
        courses: List<CourseEntity>,
        week: Int,
        day: Int,
        bigBlock: Int,
    ): List<CourseEntity> {
        // Example: sections 3 to 6 give blocks 2 to 3 and match bigBlock 2 or 3; sections 11 to 12
        // give 6, which is clamped to 5.
        return courses.filter { c ->
            c.dayOfWeek == day &&
                isInWeek(c, week) &&
                ((c.startSection - 1) / 2 + 1).coerceIn(1, 5) <= bigBlock &&
                ((c.endSection - 1) / 2 + 1).coerceIn(1, 5) >= bigBlock
        }
    }

    /**
     * Keys are days 1 to 7 in order; each value keeps the order of ClassTime.bigBlocks.
     */
    fun freeBlocksByDay(
        myCourses: List<CourseEntity>,
        friendCourses: List<CourseEntity>,
        week: Int,
    ): LinkedHashMap<Int, List<Int>> {
        val out = LinkedHashMap<Int, List<Int>>()
        for (day in 1..7) {
            out[day] = ClassTime.bigBlocks
                .filter { block ->
                    coursesInBlock(myCourses, week, day, block.index).isEmpty() &&
                        coursesInBlock(friendCourses, week, day, block.index).isEmpty()
                }
                .map { it.index }
        }
        return out
    }

    /**
     * Sorts first, so input order does not matter; [5, 1, 2, 3] gives (1,3) and (5,5). Indices are
     * expected to be distinct.
     */
    fun toRanges(blocks: List<Int>): List<Pair<Int, Int>> {
        if (blocks.isEmpty()) return emptyList()
        val ranges = mutableListOf<Pair<Int, Int>>()
        val sorted = blocks.sorted()
        var start = sorted[0]
        var end = sorted[0]
        for (i in 1 until sorted.size) {
            if (sorted[i] == end + 1) {
                end = sorted[i]
            } else {
                ranges.add(start to end)
                start = sorted[i]
                end = sorted[i]
            }
        }
        ranges.add(start to end)
        return ranges
    }

    /** 寻找第一个共同空课大节（从当前时间之后开始）。 */
    fun findNextFreeSlot(
        myCourses: List<CourseEntity>,
        friendCourses: List<CourseEntity>,
        semesterStart: LocalDate,
        currentWeek: Int,
        today: LocalDate,
        nowTime: LocalTime,
    ): FreeSlot? {
        val nowWeek = WeekCalculator.currentWeekNumber(semesterStart, today, currentWeek)
        val todayDow = today.dayOfWeek.value
        // Searches at most five weeks from nowWeek and stops once a week exceeds currentWeek.
        for (week in nowWeek..(nowWeek + 4)) {
            if (week > currentWeek) break
            val monday = WeekCalculator.mondayOfWeek(semesterStart, week)
            // The current week starts at today's weekday, and later weeks start from Monday.
            for (day in (if (week == nowWeek) todayDow else 1)..7) {
                val date = monday.plusDays((day - 1).toLong())
                val blocks = ClassTime.bigBlocks.filter { block ->
                    if (week == nowWeek && day == todayDow && !block.start.isAfter(nowTime)) return@filter false
                    coursesInBlock(myCourses, week, day, block.index).isEmpty() &&
                        coursesInBlock(friendCourses, week, day, block.index).isEmpty()
                }
                if (blocks.isNotEmpty()) {
                    // The chosen block is the first one in ClassTime.bigBlocks order that is free
                    // for both people.
                    val block = blocks.first()
                    return FreeSlot(
                        week = week,
                        day = day,
                        bigBlock = block.index,
                        date = date,
                        start = block.start,
                        end = block.end,
                    )
                }
            }
        }
        // Reached when no shared free block exists anywhere in the searched weeks.
        return null
    }

    /**
     * A found slot: week number, weekday (1 to 7), block index, that day's date and the block's
     * start and end times.
     */
    data class FreeSlot(
        val week: Int,
        val day: Int,
        val bigBlock: Int,
        val date: LocalDate,
        val start: LocalTime,
        val end: LocalTime,
    )
}
