/*
 * Builds an iCalendar document as UTF-8 bytes from a list of Event values. buildCalendar writes
 * the calendar header, an optional VTIMEZONE block and then one VEVENT per event, and every
 * property line goes through appendLine, which folds long lines and ends each with CRLF. Free-text
 * values pass through escapeText before they are appended, so escaping happens before folding and
 * the byte counts include the added backslashes. sanitizeFileName stands apart and only cleans a
 * name for the saved file.
 */
package com.example.schedule.util.ics

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * ICS（RFC 5545）生成工具。
 *
 *  - UTF-8 编码，行以 CRLF 结束。
 *  - 折叠行不超过 75 octets。
 *  - 包含 METHOD:PUBLISH。
 *  - 文本字段转义：反斜杠、逗号、分号、换行。
 *  - 每个事件带有 UID（由调用方传入）。
 *  - tzid 为 Asia/Shanghai 且存在定时事件时写入其 VTIMEZONE；其他时区的定时事件按 UTC 输出。
 *
 * 除 java.time 外没有 Android 依赖。
 */
object IcsBuilder {

    /** 事件输入，调用方负责提供 UID / 时间。 */
    data class Event(
        val uid: String,
        val summary: String,
        /** 开始时间（本地时间）。为 null 时按全天事件输出。 */
        val start: LocalDateTime? = null,
        val end: LocalDateTime? = null,
        /** 不为 null 时按该日期输出全天事件（优先于 [start]）。 */
        val allDayDate: LocalDate? = null,
        val location: String = "",
        val description: String = "",
        /** True 表示"该时间段空闲"，会以 TRANSP:TRANSPARENT 输出。 */
        val free: Boolean = false
    )

    // 复用的格式化器。
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    private val timeFormatter = DateTimeFormatter.ofPattern("HHmmss")
    /**
     * The literal Z means values given to this formatter must already be shifted to UTC, or a
     * local time would be labelled as UTC.
     */
    private val utcFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")

    /**
     * 构造完整的 VCALENDAR 内容（UTF-8 字节）。末尾以 CRLF 结束。
     *
     * @param generatedAt 用于填写 DTSTAMP（UTC）。
     * @param tzid        [generatedAt] 与事件本地时间所在的时区，用于换算 UTC。
     */
    fun buildCalendar(
        events: List<Event>,
        generatedAt: LocalDateTime,
        calendarName: String = "",
        tzid: ZoneId = ZoneId.of("Asia/Shanghai")
    ): ByteArray {
        val shanghaiZone: ZoneId? =
            if (tzid.id != "Asia/Shanghai") null
            else ZoneId.of("Asia/Shanghai")
        val isShanghai = shanghaiZone != null
        val isUtcFallback = shanghaiZone == null

        /**
         * Only a capacity guess that does not change the output: for example, 10 events reserve
         * 10*220+1024 = 3224 chars up front.
         */
        val sb = StringBuilder(events.size * 220 + 1024)

        appendLine(sb, "BEGIN:VCALENDAR")
        appendLine(sb, "VERSION:2.0")
        appendLine(sb, "PRODID:-//HNIT Schedule//Course Calendar//CN")
        appendLine(sb, "CALSCALE:GREGORIAN")
        appendLine(sb, "METHOD:PUBLISH")
        if (calendarName.isNotBlank()) {
            // X-WR-CALNAME 是非标准属性。
            appendLine(sb, "X-WR-CALNAME:${escapeText(calendarName)}")
        }

        /**
         * The check looks at start alone, so an event that has both start and allDayDate set still
         * causes the block to be written even though it is later output as all-day.
         */
        if (isShanghai && events.any { it.start != null }) {
            appendLine(sb, "BEGIN:VTIMEZONE")
            appendLine(sb, "TZID:Asia/Shanghai")
            appendLine(sb, "BEGIN:STANDARD")
            appendLine(sb, "DTSTART:19911027T020000")
            appendLine(sb, "TZOFFSETFROM:+0900")
            appendLine(sb, "TZOFFSETTO:+0800")
            appendLine(sb, "TZNAME:CST")
            appendLine(sb, "RRULE:FREQ=YEARLY;BYMONTH=10;BYDAY=-1SU")
            appendLine(sb, "END:STANDARD")
            appendLine(sb, "BEGIN:DAYLIGHT")
            appendLine(sb, "DTSTART:19910414T020000")
            appendLine(sb, "TZOFFSETFROM:+0800")
            appendLine(sb, "TZOFFSETTO:+0900")
            appendLine(sb, "TZNAME:CDT")
            appendLine(sb, "RRULE:FREQ=YEARLY;BYMONTH=4;BYDAY=2SU;COUNT=1")
            appendLine(sb, "END:DAYLIGHT")
            appendLine(sb, "END:VTIMEZONE")
        }

        events.forEach { ev ->
            val useTzid = if (isUtcFallback) null else "Asia/Shanghai"
            appendLine(sb, "BEGIN:VEVENT")
            appendLine(sb, "UID:${escapeText(ev.uid)}")
            // generatedAt is read as wall-clock time in tzid and shifted to UTC, so 08:30 at
            // +08:00 becomes T003000Z.
            appendLine(
                sb,
                "DTSTAMP:${utcFormatter.format(
                    generatedAt.atZone(tzid).withZoneSameInstant(ZoneOffset.UTC)
                )}"
            )

            // allDayDate takes priority: if it is set, the event is all-day on that date and both
            // start and end are ignored.
            val isAllDay = ev.start == null || ev.allDayDate != null
            if (isAllDay) {
                val date = ev.allDayDate ?: ev.start!!.toLocalDate()
                val dateStr = date.format(dateFormatter)
                // 全天事件的 DTEND 为 exclusive：取下一天。
                appendLine(sb, "DTSTART;VALUE=DATE:$dateStr")
                // Because DTEND is the following day, plusDays also carries month and year ends,
                // so the last day of a month ends on the 1st of the next.
                appendLine(sb, "DTEND;VALUE=DATE:${date.plusDays(1).format(dateFormatter)}")
            } else {
                val start = ev.start!!
                val end = ev.end ?: start.plusHours(2)
                // An end that is missing, earlier than or equal to start is replaced by start plus
                // two hours, so a start of 10:00 with an end of 09:00 becomes 10:00–12:00.
                val safeEnd = if (end.isAfter(start)) end else start.plusHours(2)
                if (useTzid != null) {
                    // Times are written as local wall-clock values without conversion and rely on
                    // the VTIMEZONE block above to define the TZID.
                    appendLine(sb, "DTSTART;TZID=$useTzid:${start.toLocalDate().format(dateFormatter)}T${start.toLocalTime().format(timeFormatter)}")
                    appendLine(sb, "DTEND;TZID=$useTzid:${safeEnd.toLocalDate().format(dateFormatter)}T${safeEnd.toLocalTime().format(timeFormatter)}")
                } else {
                    appendLine(sb, "DTSTART:${utcFormatter.format(start.atZone(tzid).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime())}")
                    appendLine(sb, "DTEND:${utcFormatter.format(safeEnd.atZone(tzid).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime())}")
                }
            }

            // SUMMARY is always written, even when it is blank, while LOCATION and DESCRIPTION are
            // left out when blank.
            appendLine(sb, "SUMMARY:${escapeText(ev.summary)}")
            if (ev.location.isNotBlank()) {
                appendLine(sb, "LOCATION:${escapeText(ev.location)}")
            }
            if (ev.description.isNotBlank()) {
                appendLine(sb, "DESCRIPTION:${escapeText(ev.description)}")
            }
            appendLine(sb, "STATUS:CONFIRMED")
            // All-day events are always TRANSPARENT whatever free says, and timed events are
            // OPAQUE unless free is true.
            appendLine(sb, "TRANSP:${if (isAllDay || ev.free) "TRANSPARENT" else "OPAQUE"}")
            appendLine(sb, "END:VEVENT")
        }

        appendLine(sb, "END:VCALENDAR")

        return sb.toString().toByteArray(Charsets.UTF_8)
    }

    /** 按 RFC 5545 进行文本转义。 */
    fun escapeText(s: String): String {
        if (s.isEmpty()) return s
        val out = StringBuilder(s.length + 8)
        for (ch in s) {
            // For example, a;b becomes a\;b, and a CRLF pair turns into the two characters
            // backslash and n because the CR is dropped.
            when (ch) {
                '\\' -> out.append("\\\\")
                '\n' -> out.append("\\n")
                '\r' -> {
                    // 丢弃 \r，换行由 \n 表示。
                }
                ';' -> out.append("\\;")
                ',' -> out.append("\\,")
                else -> if (ch.code < 0x20 && ch != '\t') {
                    // 丢弃 \t 以外的控制字符，避免破坏 ICS 语法。
                } else {
                    out.append(ch)
                }
            }
        }
        return out.toString()
    }

    /**
     * 输出一行内容并按 RFC 5545 折叠。折叠后续行以单个 SPACE 开头，
     * 折叠断点避开多字节 UTF-8 序列的中间。
     */
    fun appendLine(sb: StringBuilder, line: String) {
        // Folding is decided by UTF-8 byte length, not char count, so a 75-char ASCII line stays
        // whole while 26 CJK chars (78 bytes) fold.
        val bytes = line.toByteArray(Charsets.UTF_8)
        if (bytes.size <= 75) {
            sb.append(line)
        } else {
            val folded = StringBuilder(line.length + line.length / 32 + 8)
            var curLen = 0
            for (ch in line) {
                // The byte size of each char is estimated from its code: ASCII takes 1 byte, up to
                // U+07FF takes 2 bytes and CJK text takes 3 bytes.
                val chLen = when {
                    ch.isLowSurrogate() -> 0
                    ch.isHighSurrogate() -> 4
                    ch.code < 0x80 -> 1
                    ch.code < 0x800 -> 2
                    else -> 3
                }
                // A fold happens before any char that would push the line past 75 bytes, so 25 CJK
                // chars fill the first line exactly, and a continuation line holds the space plus
                // at most 24 of them.
                if (curLen + chLen > 75) {
                    folded.append("\r\n ")
                    // 新行以 SPACE 开头，占用第一个字节。
                    curLen = 1
                }
                folded.append(ch)
                curLen += chLen
            }
            sb.append(folded.toString())
        }
        // CRLF is added after every logical line, folded or not, so the calendar text ends with
        // CRLF.
        sb.append("\r\n")
    }

    /**
     * 文件名安全化，避免路径分隔符与非法字符。
     */
    fun sanitizeFileName(name: String): String {
        val illegal = setOf('\\', '/', ':', '*', '?', '"', '<', '>', '|', '\n', '\r', '\t')
        // Listed characters and any control char below 0x20 become underscores, and then
        // surrounding whitespace and dots are trimmed off.
        val cleaned = name.map { if (it in illegal || it.code < 0x20) '_' else it }.joinToString("")
            .trim()
            .trim('.')
        // A name that is empty after cleaning gets a fixed default; otherwise the result is capped
        // at 80 chars.
        return if (cleaned.isBlank()) "课表" else cleaned.take(80)
    }
}
