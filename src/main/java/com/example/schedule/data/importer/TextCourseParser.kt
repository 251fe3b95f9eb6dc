/*
 * Turns free-form text, one course per line, into CourseEntity rows plus the lines it rejected.
 * Each line is split into tokens, and each token is classified as a day, section range, week
 * range, week list, parity or plain text. The plain-text tokens, in order, give name, teacher and
 * location. Accepted rows get colors cycling through CourseColors.baseColors.
 */
package com.example.schedule.data.importer

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.withWeekNumbers
import androidx.compose.ui.graphics.toArgb
import com.example.schedule.util.CourseColors
import java.util.TreeSet

/**
 * 文本导课解析：逐行解析课程名、周几、节次、周次等字段，中文分隔符皆可。
 * 周次接受「第1-16周 / 1-16周 / 第2,4,6周 / 单周 / 双周」，缺省为第 1-20 周；
 * 无法识别的行放入 failedLines 返回。
 */
object TextCourseParser {

    /**
     * Matched against whole tokens only, so a single character like 一 counts as a day only when it
     * stands alone.
     */
    val chineseDayNumbers = mapOf(
        "周一" to 1, "周二" to 2, "周三" to 3, "周四" to 4, "周五" to 5, "周六" to 6, "周日" to 7,
        "星期一" to 1, "星期二" to 2, "星期三" to 3, "星期四" to 4, "星期五" to 5, "星期六" to 6, "星期日" to 7,
        "一" to 1, "二" to 2, "三" to 3, "四" to 4, "五" to 5,
        "六" to 6, "日" to 7, "天" to 7
    )

    data class ParseResult(
        val courses: List<CourseEntity>,
        val failedLines: List<String>
    )

    fun parse(text: String): ParseResult {
        val courses = mutableListOf<CourseEntity>()
        val failed = mutableListOf<String>()
        var idx = 0
        // Blank lines and lines starting with # are skipped entirely and never reported as
        // failures.
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            // A week list such as 1,3,5周 that starts a token keeps its commas (as 、), so the
            // commas between tokens split the line without splitting the list.
            val tokens = line.replace(Regex("(?<![^,，;；\\s])第?\\d+(?:[,，、]\\d+)+周")) { it.value.replace(Regex("[,，]"), "、") }
                .split(Regex("[,，;；\\t\\s]+")).filter(String::isNotBlank)
            // Reached for a line made only of separators, such as ，，.
            if (tokens.isEmpty()) {
                failed += line
                return@forEach
            }
            var day = 0; var start = 0; var end = 0
            // Defaults when the line names no weeks: weeks 1 to 20, every week (weekType 0).
            var weekStart = 1; var weekEnd = 20
            var weekType = 0
            var specificWeeks: TreeSet<Int>? = null
            val rest = mutableListOf<String>()
            tokens.forEach { token ->
                val t = token.trim()
                when {
                    // Branch order matters: day names are tested first, and a section token like
                    // 1-2 is caught before the week patterns, which require a trailing 周.
                    chineseDayNumbers.keys.any { it == t } -> day = chineseDayNumbers[t] ?: 0
                    Regex("^(第?\\d+节|第?\\d+[-–—至~]\\d+节?)$").matches(t) -> {
                        // For 第3-4节 group 1 is 3 and group 2 is 4; for 5节 group 2 is absent, so
                        // end equals start.
                        val m = Regex("(\\d+)(?:[-–—至~](\\d+))?(?:节)?").find(t)!!
                        start = m.groups[1]?.value?.toIntOrNull() ?: 0
                        end = m.groups[2]?.value?.toIntOrNull() ?: start
                    }
                    Regex("第?(\\d+)[-–—至~](\\d+)周").matches(t) -> {
                        // 周次范围，如 "第1-16周"
                        val m = Regex("第?(\\d+)[-–—至~](\\d+)周").find(t)!!
                        weekStart = m.groups[1]?.value?.toIntOrNull() ?: 1
                        weekEnd = m.groups[2]?.value?.toIntOrNull() ?: 20
                    }
                    // Needs at least two numbers; a lone week such as 第3周 matches but changes
                    // nothing, leaving the defaults.
                    Regex("第?[\\d,，、\\s]+周").matches(t) -> {
                        // 逗号分隔的周次集合，如 "5,7,9周"（仅识别数字列表）
                        val weeks = Regex("\\d+").findAll(t).map { it.value.toIntOrNull() ?: 0 }
                            .filter { it > 0 }.toList()
                        if (weeks.size >= 2) {
                            specificWeeks = weeks.toCollection(TreeSet())
                            weekStart = weeks.min()
                            weekEnd = weeks.max()
                        }
                    }
                    // 单周 sets weekType 1 and 双周 sets 2; a later 每周 token resets it to 0.
                    t.contains("单周") -> weekType = 1
                    t.contains("双周") -> weekType = 2
                    t == "每周" -> weekType = 0
                    else -> rest += t
                }
            }
            // A line needs a day, sections within 1..10 and at least one unclassified token; bare
            // numbers without 节 or 周 land in rest. Example: Math 周一 3-4节 1-16周 yields name Math,
            // day 1, sections 3 to 4, weeks 1 to 16, and empty teacher and location.
            val ok = day in 1..7 && start in 1..10 && end in 1..10 && rest.isNotEmpty()
            val entity = if (!ok) null else CourseEntity(
                name = rest.first(),
                teacher = rest.getOrElse(1) { "" },
                location = rest.getOrElse(2) { "" },
                dayOfWeek = day,
                startSection = start,
                endSection = if (end < start) start else end,
                startWeek = weekStart.coerceIn(1, 30),
                endWeek = weekEnd.coerceIn(1, 30).let { if (it < weekStart) weekStart else it },
                weekType = weekType,
                color = CourseColors.baseColors[idx % CourseColors.baseColors.size].toArgb().toLong() and 0xffff_ffffL
            ).let {
                // A parsed week list is applied through withWeekNumbers on top of the start and
                // end span already taken from its min and max.
                val weeks = specificWeeks
                if (weeks != null) it.withWeekNumbers(weeks) else it
            }
            if (entity == null) {
                failed += line
            } else {
                courses += entity
                // idx advances only for accepted courses, so colors stay consecutive across
                // rejected lines.
                idx++
            }
        }
        return ParseResult(courses, failed)
    }
}
