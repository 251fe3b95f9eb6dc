/*
 * Aggregates courses by name into per-subject study statistics. Each course first gets its
 * semester's start date, then every week it meets is turned into a calendar date. Its section
 * count is added to the totals, the weekly and monthly buckets and a record list. Subjects come
 * back sorted by total hours, highest first.
 */
package com.example.schedule.util

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.expandWeeks
import java.time.LocalDate
import java.time.YearMonth
import java.util.HashMap

/** 把一组课程按科目做学习统计的纯计算。 */
object StatsCalculator {
    /**
     * 把一组课程按科目聚合。
     *
     * [startDates] 映射 [CourseEntity.semesterId] → 该学期起始日期，
     * 让每门课按所属学期独立定位日历日期；查不到的 semesterId 回退到
     * [fallbackStart]（即当前学期起始日期）。
     *
     * semesterId 为空或等于 [currentSemesterId] 的课程统一用 [fallbackStart]。
     */
    fun compute(
        courses: List<CourseEntity>,
        startDates: Map<String, LocalDate>,
        fallbackStart: LocalDate,
        currentSemesterId: String,
    ): List<SubjectStat> {
        // Mutable per-subject accumulator, filled during the loop and frozen into a SubjectStat at
        // the end.
        data class Acc(
            var hours: Int = 0,
            var sessions: Int = 0,
            val weekly: HashMap<Int, Int> = HashMap(),
            val monthly: HashMap<YearMonth, Int> = HashMap(),
            val records: ArrayList<SessionRecord> = ArrayList(),
        )

        // Insertion order is kept, so subjects with equal hours stay in first-seen order after the
        // stable descending sort.
        val acc = LinkedHashMap<String, Acc>()
        val colorBy = HashMap<String, Long>()
        for (c in courses) {
            /**
             * A course whose semesterId is missing from startDates also falls back to
             * fallbackStart.
             */
            val startDate = if (c.semesterId.isBlank() || c.semesterId == currentSemesterId) {
                fallbackStart
            } else {
                startDates[c.semesterId] ?: fallbackStart
            }
            /**
             * Grouping is by name alone, so same-named courses from different slots or semesters
             * merge into one subject.
             */
            val slot = acc.getOrPut(c.name) { Acc() }
            /**
             * The first course seen with a given name decides the subject's color.
             */
            if (c.name !in colorBy) colorBy[c.name] = c.color
            /**
             * Sections are inclusive, so sections 3 to 4 count 2; an end before the start still
             * counts 1.
             */
            val sessionHours = (c.endSection - c.startSection + 1).coerceAtLeast(1)
            // 遍历该课的所有上课周次。
            for (w in expandWeeks(c)) {
                // Weeks outside 1..40 contribute nothing to any total.
                if (w !in 1..40) continue
                val d = WeekCalculator.dateOfWeekDay(startDate, w, c.dayOfWeek)
                slot.hours += sessionHours
                slot.sessions += 1
                slot.weekly[w] = (slot.weekly[w] ?: 0) + sessionHours
                // Months are bucketed by each meeting's actual date, so one week's sessions can
                // split across two months.
                val ym = YearMonth.from(d)
                slot.monthly[ym] = (slot.monthly[ym] ?: 0) + sessionHours
                slot.records += SessionRecord(
                    date = d,
                    week = w,
                    name = c.name,
                    startSection = c.startSection,
                    endSection = c.endSection,
                    sessionHours = sessionHours,
                    location = c.location,
                    teacher = c.teacher,
                )
            }
        }
        // Records are ordered by date, then by start section within a day.
        return acc.map { (name, a) ->
            SubjectStat(
                name = name,
                color = colorBy[name] ?: 0xFF5B8DEFL,
                hours = a.hours,
                sessions = a.sessions,
                weeklyHours = a.weekly.toSortedMap(),
                monthlyHours = a.monthly.toSortedMap(),
                records = a.records.sortedWith(compareBy({ it.date }, { it.startSection })),
            )
        }.sortedByDescending { it.hours }
    }
}
