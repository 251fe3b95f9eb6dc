/*
 * Turns one semester's courses into a single self-contained HTML page. It reads a bundled template
 * and locates a data slot bounded by two marker lines. It builds one JSON object from the request,
 * the fixed section times and the course list. That object is spliced between the markers as a
 * `const DATA` statement. Every string value passes through toJsonString, so course text cannot
 * break out of the script.
 */
package com.example.schedule.util.html

import android.content.Context
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.util.ClassTime
import com.example.schedule.util.ics.IcsBuilder
import com.example.schedule.util.pdf.WeekPageRenderer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 单文件 HTML 课表导出器。
 *
 * 工作方式：
 * 1. 读取 assets/schedule_export.html 模板
 * 2. 把学期信息、作息数据与课程数据拼成 JSON 字面量
 * 3. 用 JSON 字面量替换模板中的 DATA 注入槽
 *
 * 输出是**单文件** HTML。
 */
object ScheduleHtmlExporter {

    /**
     * 待导出的课表快照。外部把当前学期 + 该学期所有课程 + 起始日期 + 总周数打包交给导出器。
     */
    data class Request(
        val courses: List<CourseEntity>,
        val semesterStart: LocalDate,
        val totalWeeks: Int,
        val semesterName: String,
        /** 用于建议文件名中的日期；为空时使用 semesterStart。 */
        val today: LocalDate? = null,
    )

    /**
     * 渲染结果：返回最终字节数组（UTF-8 编码）+ 课程数 + 文件建议名。
     */
    data class Result(
        val bytes: ByteArray,
        val courseCount: Int,
        val suggestedName: String,
    )

    /**
     * 把课表渲染为单文件 HTML 字节数组。
     * 注意：模板读取 + JSON 拼接在调用线程同步执行；UI 调用方应把它放到 IO 线程。
     */
    fun exportHtml(context: Context, request: Request): Result {
        val courses = request.courses
        /**
         * An empty course list throws IllegalStateException, so callers must catch it to show the
         * message.
         */
        check(courses.isNotEmpty()) { "本学期还没有课程，先导入课表再导出" }

        val template = context.assets.open("schedule_export.html")
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }

        val beginTag = "//__SCHEDULE_DATA_BEGIN__"
        val endTag = "//__SCHEDULE_DATA_END__"
        val beginScanStart = findMarkerLineStart(0, template, beginTag)
        require(beginScanStart >= 0) { "模板缺少数据段起始标记 $beginTag" }
        /**
         * The end marker is searched from the begin marker's position, so only an end marker after
         * the begin marker is accepted.
         */
        val endLineStart = findMarkerLineStart(beginScanStart, template, endTag)
        require(endLineStart >= 0) { "模板缺少数据段结束标记 $endTag" }
        /**
         * The index just past the end tag, so anything after the tag on that line survives the
         * splice.
         */
        val endLineEnd = endLineStart + endTag.length

        val payloadJson = buildPayload(request)

        /**
         * Both markers are written back around the new statement, so the output still contains a
         * recognisable slot; the extra 24 chars cover the fixed text.
         */
        val replacement = buildString(beginTag.length + payloadJson.length + endTag.length + 24) {
            append(beginTag)
            append("\nconst DATA = ")
            append(payloadJson)
            append(';')
            append('\n')
            append(endTag)
        }

        /**
         * Everything from the begin marker through the end tag is replaced: a template with the
         * line `const DATA = {};` between the markers ends up with the generated JSON in its
         * place.
         */
        val output = template.substring(0, beginScanStart) + replacement + template.substring(endLineEnd)
        val bytes = output.toByteArray(Charsets.UTF_8)

        /**
         * A blank semester name becomes "全学期". The date comes from today, or semesterStart when
         * today is null, in ISO yyyy-MM-dd form, before the whole name is sanitised.
         */
        val name = request.semesterName.ifBlank { "全学期" }
        val safeText = buildString {
            append("课表_")
            append(name)
            append('_')
            append((request.today ?: request.semesterStart).toString())
        }

        return Result(
            suggestedName = IcsBuilder.sanitizeFileName(safeText),
            bytes = bytes,
            courseCount = courses.size,
        )
    }

    /** 从 fromIndex 起查找位于行首的标记位置；找不到返回 -1。 */
    fun findMarkerLineStart(fromIndex: Int, text: String, tag: String): Int {
        var idx = text.indexOf(tag, fromIndex)
        // A match at index 0 ends the loop and is returned as is, because the start of the text
        // counts as a line start. A match preceded by anything but '\n' is skipped, and -1 is
        // returned when no match remains.
        while (idx > 0) {
            val ch = text[idx - 1]
            if (ch == '\n') return idx
            idx = text.indexOf(tag, idx + 1)
        }
        return idx
    }

    /**
     * 24-hour, zero-padded: a section starting at 8:05 becomes "08:05".
     */
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private fun buildPayload(request: Request): String {
        val sb = StringBuilder(1024)
        sb.append("{\"semesterName\":")
        sb.append(toJsonString(request.semesterName))
        sb.append(",\"semesterStart\":")
        sb.append(toJsonString(request.semesterStart.toString()))
        sb.append(",\"totalWeeks\":")
        // A totalWeeks of 0 or less is written as 1, so the page always has at least one week.
        sb.append(if (request.totalWeeks < 1) 1 else request.totalWeeks)
        // The fixed 10 matches the 1..10 range that appendCourse clamps sections into.
        sb.append(",\"sectionsPerDay\":10,\"sections\":[")
        ClassTime.sections.forEachIndexed { index, t ->
            if (index > 0) sb.append(',')
            sb.append("{\"i\":")
            sb.append(t.section)
            sb.append(",\"start\":")
            sb.append(toJsonString(t.startTime.format(timeFormatter)))
            sb.append(",\"end\":")
            sb.append(toJsonString(t.endTime.format(timeFormatter)))
            sb.append('}')
        }
        sb.append("],\"bigBlocks\":[")
        ClassTime.bigBlocks.forEachIndexed { index, b ->
            if (index > 0) sb.append(',')
            sb.append("{\"label\":")
            sb.append(toJsonString(b.sectionRange()))
            sb.append(",\"start\":")
            sb.append(toJsonString(b.start.format(timeFormatter)))
            sb.append(",\"end\":")
            sb.append(toJsonString(b.end.format(timeFormatter)))
            sb.append(",\"tint\":")
            // Tints cycle by block index: with 3 tints, the fourth block (index 3) reuses
            // tints[0]. An empty tint list falls back to the literal colour.
            val tint = WeekPageRenderer.lanePairs
                .takeIf { it.isNotEmpty() }
                ?.let { tints ->
                    val argb = tints[index % tints.size].second.toLong()
                    // Masking drops the alpha byte: Int 0xFF8FD3F4 sign-extends to a negative
                    // Long, and the mask leaves 0x8FD3F4, which is formatted as "#8FD3F4".
                    val rgb = argb and 0xFFFFFFL
                    String.format(Locale.ROOT, "#%06X", rgb)
                }
                ?: "#8FD3F4"
            sb.append(toJsonString(tint))
            sb.append('}')
        }
        sb.append("],\"courses\":[")

        request.courses.forEachIndexed { index, course ->
            if (index > 0) sb.append(',')
            appendCourse(sb, course)
        }
        sb.append("]}")
        return sb.toString()
    }

    private fun appendCourse(sb: StringBuilder, course: CourseEntity) {
        // Sections are clamped so start lies in 1..10 and end lies in start..10. For example,
        // start 0 and end 12 become 1 and 10, and start 5 and end 3 become 5 and 5.
        val start = course.startSection.coerceIn(1, 10)
        val end = course.endSection.coerceIn(start, 10)
        val weekPattern = course.weekPattern
        sb.append("{\"id\":").append(course.id)
            .append(",\"name\":").append(toJsonString(course.name))
            .append(",\"teacher\":").append(toJsonString(course.teacher))
            .append(",\"location\":").append(toJsonString(course.location))
            .append(",\"dayOfWeek\":").append(course.dayOfWeek.coerceIn(1, 7))
            .append(",\"startSection\":").append(start)
            .append(",\"endSection\":").append(end)
            .append(",\"startWeek\":").append(if (course.startWeek < 1) 1 else course.startWeek)
            .append(",\"endWeek\":").append(if (course.endWeek < course.startWeek) course.startWeek else course.endWeek)
            .append(",\"weekType\":").append(course.weekType)
            .append(",\"weekPattern\":").apply {
                // A null weekPattern is written as the bare JSON literal null, not as a quoted
                // string. The apply runs on the same builder, so the chain continues after it.
                if (weekPattern != null) sb.append(toJsonString(weekPattern))
                else sb.append("null")
            }
            .append(",\"remark\":").append(toJsonString(course.remark))
            .append(",\"color\":").append(
                toJsonString(
                    String.format(Locale.ROOT, "#%06X", course.color.toLong() and 0xFFFFFFL),
                )
            )
            .append('}')
    }

    /**
     * 给任意文本加双引号并做 JSON 转义，确保数据被内嵌时不会破坏结构。
     * <script> 中的字符串**由浏览器以 JS 字面量解析**——必须走 JS 字符串转义规则，
     * 重点是不能让用户标题/地点里的引号、反斜杠、控制字符"逃出"字符串上下文篡改模板结构。
     */
    fun toJsonString(value: String): String {
        val sb = StringBuilder(value.length + 2)
        sb.append('"')
        for (ch in value) {
            when (ch) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                '\b' -> sb.append("\\b")
                '\u000C' -> sb.append("\\f")
                '<' -> sb.append("\\u003c")
                '>' -> sb.append("\\u003e")
                '&' -> sb.append("\\u0026")
                // U+2028 / U+2029 在 JS 字符串里是合法字符但在 HTML/JS 行终止语义下有特殊含义
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (ch.code < 0x20) {
                    sb.append("\\u").append(String.format(Locale.ROOT, "%04x", ch.code))
                } else {
                    sb.append(ch)
                }
            }
        }
        sb.append('"')
        return sb.toString()
    }
}
