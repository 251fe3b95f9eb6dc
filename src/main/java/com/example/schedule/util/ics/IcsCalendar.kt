/*
 * Turns course and exam records into a flat list of calendar events, plus counts and a suggested
 * file name, without reading the clock. buildCalendar expands each course into one timed event per
 * teaching week, then appends exams as either all-day or two-hour events, then caps the list.
 * Courses are always appended before exams, so the cap drops exam events before any course event.
 * The current week comes from Request.dtstamp and exam instants are converted through
 * Request.zone, so the same request always yields the same output.
 */
package com.example.schedule.util.ics

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.data.db.expandWeeks
import com.example.schedule.data.db.formatWeeks
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 课表 / 考试 → iCalendar 事件的组装层（纯函数，不读取系统时钟）。
 *
 * 职责边界：
 *  - 把课表 / 考试实体排序后展开为 [IcsBuilder.Event] 列表；
 *  - 当前时间由调用方通过 [Request.dtstamp] 注入，用于计算当前周；
 *  - 不负责文件落盘与编码。
 *
 * 时间口径：
 *  - 课程按节次换算为上课起止时刻；
 *  - 考试 examDate 为 epoch ms，按 Request.zone 转为本地时间。
 */
object IcsCalendar {

    /** 限时考试事件的时长：固定 2 小时。 */
    val examDuration: Duration = Duration.ofHours(2)

    /** 导出项。 */
    data class Options(
        val includeCourses: Boolean,
        val includeExams: Boolean,
        val onlyFutureWeeks: Boolean,
    )

    /**
     * 导出请求（纯数据）。
     *
     * @param courses 课表实体；排序由 buildCalendar 统一执行。
     * @param exams 考试实体；按考试时间排序后导出。
     * @param semesterStart 学期首日。
     * @param totalWeeks 学期总周数。
     * @param semesterName 用于 suggestedName。
     * @param dtstamp 由调用方注入的当前时间，用于计算当前周。
     * @param zone 考试时间映射到本地时间使用的时区。
     */
    data class Request(
        val courses: List<CourseEntity>,
        val exams: List<ExamEntity>,
        val semesterStart: LocalDate,
        val totalWeeks: Int,
        val semesterName: String,
        val options: Options,
        val dtstamp: LocalDateTime,
        val zone: ZoneId,
    )

    /** 组装结果。 */
    data class Calendar(
        val events: List<IcsBuilder.Event>,
        val courseEventCount: Int,
        val examEventCount: Int,
        val truncated: Int,
        val suggestedName: String,
    )

    /** 本地日期文案：yyyy年M月d日。 */
    val chineseDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")

    /**
     * 把课表与考试组装为完整日历模型。
     *
     * - onlyFutureWeeks 仅过滤课表；考试始终保留全部。
     * - 超过 4000 条时只保留前 4000 条，丢弃数记入 [Calendar.truncated]。
     */
    fun buildCalendar(request: Request): Calendar {
        // Events are collected in one list in insertion order; that order is what the result keeps
        // and what truncation cuts from the end.
        val events = ArrayList<IcsBuilder.Event>(256)

        var courseCount = 0
        var examCount = 0

        // ---- 课表展开 -------------------------------------------------
        val opts = request.options
        if (opts.includeCourses) {
            val maxWeek = request.totalWeeks
            // With onlyFutureWeeks the lower bound is the week number computed for dtstamp's date,
            // so earlier weeks are dropped; otherwise every week from 1 on is kept.
            val startWeek = if (opts.onlyFutureWeeks) {
                WeekCalculator.currentWeekNumber(
                    request.semesterStart,
                    request.dtstamp.toLocalDate(),
                    maxWeek,
                )
            } else {
                1
            }
            // 排序：dayOfWeek asc → startSection asc → name asc
            val sortedCourses = request.courses.sortedWith(
                compareBy<CourseEntity> { it.dayOfWeek }
                    .thenBy { it.startSection }
                    .thenBy { it.name },
            )
            for (course in sortedCourses) {
                // 展开上课周次，只保留 [startWeek, maxWeek] 内的周
                val weeks = expandWeeks(course).filter { it in startWeek..maxWeek }
                if (weeks.isEmpty()) continue

                // Start and end times depend only on the sections, so they are computed once per
                // course and shared by all its weekly events.
                val start = ClassTime.getSectionStart(course.startSection)
                val end = ClassTime.getSectionEnd(course.endSection)
                val summary = buildString {
                    append(course.name)
                    if (course.location.isNotBlank()) {
                        append(" @")
                        append(course.location)
                    }
                }
                val descLines = ArrayList<String>(3)
                if (course.teacher.isNotBlank()) descLines += "教师：${course.teacher}"
                if (course.remark.isNotBlank()) descLines += course.remark
                // Teacher and remark lines are joined here; when both are blank the prefix is
                // empty and the description is just the week and section tail.
                val descPrefix = descLines.joinToString("\n")
                val weekSummary = formatWeeks(course)

                for (w in weeks) {
                    val date = WeekCalculator.dateOfWeekDay(
                        request.semesterStart,
                        w,
                        course.dayOfWeek,
                    )
                    // The UID combines course id and week number, so each weekly occurrence is a
                    // separate event and keeps the same UID across exports of the same data.
                    val uid = "course-${course.id}-w$w@schedule.example"
                    val startDt = LocalDateTime.of(date, start)
                    val endDt = LocalDateTime.of(date, end)
                    val descTail = buildString {
                        append("第 ")
                        append(w)
                        append(" 周 · ")
                        append(weekSummary)
                        append('\n')
                        append(ClassTime.formatSectionRange(course.startSection))
                        append('-')
                        append(ClassTime.formatSectionRange(course.endSection))
                    }
                    val description = if (descPrefix.isBlank()) descTail else "$descPrefix\n$descTail"
                    events += IcsBuilder.Event(
                        uid = uid,
                        summary = summary,
                        start = startDt,
                        end = endDt,
                        location = course.location,
                        description = description,
                    )
                    // Counts events as they are generated, before the 4000 cap, so
                    // courseEventCount can exceed the course events actually kept.
                    courseCount++
                }
            }
        }

        // ---- 考试展开 -------------------------------------------------
        if (opts.includeExams) {
            val sortedExams = request.exams.sortedBy { it.examDate }
            for (exam in sortedExams) {
                // examDate is epoch milliseconds; converting through request.zone gives the
                // wall-clock time written into the event.
                val local = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(exam.examDate),
                    request.zone,
                )
                val descLines = ArrayList<String>(3)
                if (exam.seat.isNotBlank()) descLines += "座位：${exam.seat}"
                if (exam.remark.isNotBlank()) descLines += exam.remark
                descLines += "来源：课表 App 考试安排"
                // The fixed source line is always appended, so the description is never empty.
                val description = descLines.joinToString("\n").trim()

                // An exam whose local time is exactly 00:00 is treated as having no set time and
                // becomes an all-day event on that date; any other time, e.g. 09:00, becomes a
                // timed event ending two hours later at 11:00.
                val event = if (local.toLocalTime() == LocalTime.MIDNIGHT) {
                    IcsBuilder.Event(
                        uid = "exam-${exam.id}@schedule.example",
                        summary = examTitle(exam, allDay = true),
                        allDayDate = local.toLocalDate(),
                        location = exam.location,
                        description = description,
                        free = true,
                    )
                } else {
                    IcsBuilder.Event(
                        uid = "exam-${exam.id}@schedule.example",
                        summary = examTitle(exam, allDay = false),
                        start = local,
                        end = local.plus(examDuration),
                        location = exam.location,
                        description = description,
                        free = true,
                    )
                }
                events += event
                examCount++
            }
        }

        // ---- 上限兜底 -------------------------------------------------
        // 最多保留前 4000 条事件，其余计入丢弃数。
        val keptEvents: List<IcsBuilder.Event> = if (events.size > 4000) {
            // A copy of the first 4000 entries is taken; e.g. 4100 events keep 4000 and report
            // truncated = 100.
            events.subList(0, 4000).toMutableList()
        } else {
            events
        }
        val truncated = events.size - keptEvents.size

        val suggestedName = "课表-" + run {
            val base = request.semesterName.ifBlank { "本学期" }
            // With neither option set the kind still falls back to 课表; e.g. a blank semester name
            // with both options yields 课表-本学期-课表+考试.
            val kind = when {
                opts.includeCourses && opts.includeExams -> "课表+考试"
                opts.includeExams -> "考试"
                else -> "课表"
            }
            "$base-$kind"
        }

        return Calendar(
            events = keptEvents,
            courseEventCount = courseCount,
            examEventCount = examCount,
            truncated = truncated,
            suggestedName = suggestedName,
        )
    }

    /**
     * 考试标题：全天事件为"考试：课程名"，限时事件为"课程名 考试"。
     */
    fun examTitle(exam: ExamEntity, allDay: Boolean): String {
        val base = exam.courseName
        return if (allDay) "考试：$base" else "$base 考试"
    }

}
