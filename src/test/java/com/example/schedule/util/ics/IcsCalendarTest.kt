/*
 * Builds IcsCalendar requests for a six-week term that starts on Monday 2026-03-02 in
 * Asia/Shanghai, with the clock fixed at noon on 2026-03-17. It checks the expanded events first,
 * then the text that IcsBuilder writes from them. The first test covers odd-week and listed-week
 * patterns and the onlyFutureWeeks cut. The second covers escaping, UTC stamps, the exam event and
 * line folding.
 */
package com.example.schedule.util.ics

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ICS rules: week patterns expand to one event per teaching week, and the text holds them. */
class IcsCalendarTest {
    private val zone = ZoneId.of("Asia/Shanghai")
    private val monday = LocalDate.of(2026, 3, 2)

    /**
     * All options are on except onlyFutureWeeks; the fixed clock falls in week 3, since (17 − 2) /
     * 7 = 2 in whole weeks, plus 1.
     */
    private fun request(courses: List<CourseEntity>, exams: List<ExamEntity>, onlyFuture: Boolean = false) =
        IcsCalendar.Request(
            courses, exams, monday, 6, "2025-2026-2",
            IcsCalendar.Options(includeCourses = true, includeExams = true, onlyFutureWeeks = onlyFuture),
            LocalDateTime.of(2026, 3, 17, 12, 0), zone,
        )

    @Test
    fun weekPatternsExpandToOneEventPerTeachingWeek() {
        // weekType = 1 keeps the odd weeks of 1..6, so this course meets on Wednesday (day 3) of
        // weeks 1, 3 and 5.
        val odd = CourseEntity(id = 1, name = "高数", dayOfWeek = 3, startSection = 1, endSection = 2,
            startWeek = 1, endWeek = 6, weekType = 1, color = 0xFF8FD3F4)
        // weekPattern "2,5" picks exactly weeks 2 and 5; together with the odd course's three,
        // these are the five events counted below.
        val listed = CourseEntity(id = 2, name = "英语", dayOfWeek = 1, startSection = 3, endSection = 4,
            startWeek = 1, endWeek = 6, color = 0xFF8FD3F4, weekPattern = "2,5")
        val cal = IcsCalendar.buildCalendar(request(listOf(odd, listed), emptyList()))
        assertEquals(5, cal.courseEventCount)
        // Monday-first sort puts 英语 (weeks 2 and 5) before 高数 (Wednesdays of weeks 1, 3, 5).
        assertEquals(
            listOf(LocalDateTime.of(2026, 3, 9, 10, 25), LocalDateTime.of(2026, 3, 30, 10, 25),
                LocalDateTime.of(2026, 3, 4, 8, 30), LocalDateTime.of(2026, 3, 18, 8, 30),
                LocalDateTime.of(2026, 4, 1, 8, 30)),
            cal.events.map { it.start },
        )
        // Week 3 is the current week on 2026-03-17, so only weeks 3..6 stay.
        val future = IcsCalendar.buildCalendar(request(listOf(odd, listed), emptyList(), onlyFuture = true))
        // The UIDs follow course-<id>-w<week>. 英语's week 5 still comes before 高数's weeks 3 and 5
        // even though it is later in time, matching the Monday-first order.
        assertEquals(listOf("course-2-w5@schedule.example", "course-1-w3@schedule.example", "course-1-w5@schedule.example"),
            future.events.map { it.uid })
    }

    @Test
    fun calendarTextHoldsEveryEventEscapedAndFolded() {
        // The ; and , in the location must come out backslash-escaped in LOCATION.
        val course = CourseEntity(id = 7, name = "数据结构", location = "A101;东,2", dayOfWeek = 2,
            startSection = 1, endSection = 2, startWeek = 1, endWeek = 2, color = 0xFF8FD3F4)
        // The exam is given as epoch millis for 09:00 local on 2026-04-10, so the calendar must
        // convert it back through the same zone.
        val examAt = LocalDateTime.of(2026, 4, 10, 9, 0).atZone(zone).toInstant().toEpochMilli()
        val exam = ExamEntity(id = 3, courseName = "线代", examDate = examAt, location = "B2", seat = "12")
        val cal = IcsCalendar.buildCalendar(request(listOf(course), listOf(exam)))
        // The stamp is 08:30 in Shanghai (UTC+8), so DTSTAMP below reads 00:30Z on the same day.
        val text = String(IcsBuilder.buildCalendar(cal.events, LocalDateTime.of(2026, 3, 1, 8, 30), cal.suggestedName, zone), Charsets.UTF_8)

        // Two Tuesday lessons (weeks 1 and 2) plus one exam make three VEVENT blocks.
        assertEquals(3, Regex("BEGIN:VEVENT\r\n").findAll(text).count())
        assertTrue(text.contains("DTSTART;TZID=Asia/Shanghai:20260303T083000\r\n"))
        assertTrue(text.contains("DTSTAMP:20260301T003000Z\r\n"))
        assertTrue(text.contains("LOCATION:A101\\;东\\,2\r\n"))
        assertTrue(text.contains("SUMMARY:线代 考试\r\n"))
        // The exam ends at 11:00, two hours after its 09:00 start, although only the start was
        // given.
        assertTrue(text.contains("DTEND;TZID=Asia/Shanghai:20260410T110000\r\n"))
        assertTrue(text.endsWith("END:VCALENDAR\r\n"))
        // No line is longer than 75 octets once folded.
        assertTrue(text.split("\r\n").all { it.toByteArray(Charsets.UTF_8).size <= 75 })
    }
}
