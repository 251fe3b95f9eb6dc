/*
 * Turns a timetable page's HTML into course entities, trying table grids first and plain-text
 * parsing second. Scripts and styles are stripped, and each table is split into rows and cells.
 * The first row naming at least five weekdays maps columns to weekdays. Each later row takes its
 * periods from its first cell, and each cell's lines are sorted into name, teacher, location and
 * weeks. If no table yields a course, the tag-stripped text goes to TextCourseParser.
 */
package com.example.schedule.data.sync

import com.example.schedule.data.importer.TextCourseParser

/**
 * 从教务系统返回的 HTML 中解析课程。
 */
object JwScheduleParser {

    /**
     * Reads a start number and an optional end number after an optional separator. So "1-2节" gives
     * 1 and 2, and "3节" gives only 3.
     */
    private val p1p10 = Regex("第?(\\d+)\\s*[,，、\\-–—至~]?\\s*(\\d+)?\\s*[节節]?")

    private val weekdayKeywords = mapOf(
        1 to listOf("周一", "星期一", "星期1", "周一上午"),
        2 to listOf("周二", "星期二"),
        3 to listOf("周三", "星期三"),
        4 to listOf("周四", "星期四"),
        5 to listOf("周五", "星期五"),
        6 to listOf("周六", "星期六"),
        7 to listOf("周日", "星期日", "周天")
    )

    /**
     * Returns the first weekday, in map order, whose names appear anywhere in the trimmed text. So
     * a header like 星期三上午 still yields 3.
     */
    private fun parseWeekday(s: String): Int? {
        val t = s.trim()
        return weekdayKeywords.entries.firstOrNull { (_, names) ->
            names.any { t.contains(it) }
        }?.key
    }

    /**
     * 通用教务 HTML 解析：尝试识别表格型课表。
     * 策略：
     *  1. 找到含 <table> 的区域
     *  2. 解析表头获取星期列
     *  3. 解析左侧/行首获取节次
     *  4. 格子内容按行拆分课程名、教师、地点、周次
     */
    fun parseHtml(html: String): TextCourseParser.ParseResult {
        // 去掉脚本和样式
        val cleaned = html
            .replace(Regex("""<script.*?</script>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)), "")
            .replace(Regex("""<style.*?</style>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)), "")

        val courses = mutableListOf<com.example.schedule.data.db.CourseEntity>()
        val warnings = mutableListOf<String>()
        var colorIndex = 0

        // 查找所有 table 块
        val tableRegex = Regex("""<table[^>]*>.*?</table>""", RegexOption.DOT_MATCHES_ALL)
        val tableBlocks = tableRegex.findAll(cleaned).map { it.value }.toList()

        for (tableHtml in tableBlocks) {
            val trRegex = Regex("""<tr[^>]*>(.*?)</tr>""", RegexOption.DOT_MATCHES_ALL)
            val rows = trRegex.findAll(tableHtml).map { it.groupValues[1] }.toList()
            if (rows.isEmpty()) continue

            // 解析每行的单元格
            val cols = rows.map { row ->
                val tdRegex = Regex("""<t[dh][^>]*>(.*?)</t[dh]>""", RegexOption.DOT_MATCHES_ALL)
                tdRegex.findAll(row).map {
                    it.groupValues[1]
                        .replace(Regex("""<br\s*/?>""", RegexOption.IGNORE_CASE), "\n")
                        .replace(Regex("<[^>]+>"), "")
                        .trim()
                }.toList()
            }

            // 检测表头是否含星期
            val headerRowIdx = cols.indexOfFirst { row ->
                row.count { parseWeekday(it) != null } >= 5
            }
            // A table with no row naming at least five weekdays is skipped entirely.
            if (headerRowIdx < 0) continue

            val header = cols[headerRowIdx]
            // Keys are column indexes, so data cells are matched to weekdays purely by their
            // position in the row.
            val colWeekday = header.mapIndexedNotNull { ci, h ->
                parseWeekday(h)?.let { ci to it }
            }.toMap()

            // 解析数据行
            for (rowIdx in (headerRowIdx + 1)..cols.lastIndex) {
                val row = cols[rowIdx]
                if (row.isEmpty()) continue
                // 第一列尝试解析节次
                val firstCol = row[0].replace(Regex("""\s"""), "")
                // Whitespace is removed first, so "1 - 2 节" gives ps=1 and pe=2. A row whose first
                // cell holds no number is skipped.
                val pm = p1p10.find(firstCol) ?: continue
                val ps = pm.groupValues[1].toIntOrNull() ?: continue
                val pe = pm.groupValues[2].toIntOrNull() ?: ps
                // A start period outside 1 to 10 drops the whole row.
                if (ps < 1 || ps > 10) continue

                for ((ci, cellText) in row.withIndex()) {
                    if (ci == 0) continue
                    if (cellText.isBlank()) continue
                    val weekday = colWeekday[ci] ?: continue

                    // Inner tags are gone but line breaks remain. Those breaks are the only
                    // separators between the name, teacher, location and week fields.
                    val lines = cellText.lineSequence()
                        .map { it.trim() }
                        .filter { it.isNotBlank() }
                        .toList()
                    if (lines.isEmpty()) {
                        warnings.add(cellText.replace('\n', ' '))
                        continue
                    }

                    var name: String? = null
                    var teacher = ""
                    var location = ""
                    var weekStart = 1
                    var weekEnd = 20
                    var weekType = 0
                    var weekNumbers: List<Int>? = null

                    // Branches are tried top-down, and the teacher and location branches need a
                    // name first. So the first line that is at least two characters long and lacks
                    // 周 always becomes the name. Later lines fill teacher and location once each.
                    // Weeks default to 1–20, every week.
                    for (line in lines) {
                        when {
                            // The whole line must be digits, separators and spaces ending in 周.
                            // "1-16周" gives weeks 1 to 16. "1,3,5周" also keeps the explicit list
                            // [1,3,5], as does any two-number line that contains a comma.
                            line.matches(Regex("""第?([\d,，、\-–—至~\s]+)周""")) -> {
                                val nums = Regex("""\d+""").findAll(line).map { it.value.toInt() }.toList()
                                if (nums.isNotEmpty()) {
                                    weekStart = nums.first()
                                    weekEnd = nums.last()
                                    if (nums.size > 2 || (nums.size == 2 && line.contains(Regex("[,，、]")))) {
                                        weekNumbers = nums
                                    }
                                }
                            }
                            // "1-15单周" sets weeks 1 to 15 with weekType 1. Without a range, the
                            // earlier weeks stay and only the type changes.
                            line.endsWith("单周") -> {
                                val r = parseWeekRange(line)
                                if (r != null) { weekStart = r.first; weekEnd = r.second }
                                weekType = 1
                            }
                            line.endsWith("双周") -> {
                                val r = parseWeekRange(line)
                                if (r != null) { weekStart = r.first; weekEnd = r.second }
                                weekType = 2
                            }
                            // Two to four Chinese characters or middle dots count as the teacher,
                            // but only once the name is known.
                            teacher.isEmpty() && line.matches(Regex("""^[\u4e00-\u9fa5·]{2,4}$""")) && name != null -> {
                                teacher = line
                            }
                            location.isEmpty() && line.contains(Regex("""\d|楼|馆|室|区|栋|教|实验""")) && name != null -> {
                                location = line
                            }
                            name == null && !line.contains("周") && line.length >= 2 -> {
                                name = line
                            }
                        }
                    }
                    if (name == null) {
                        warnings.add(cellText.replace('\n', ' '))
                        continue
                    }

                    // The counter runs across all tables, so courses cycle through the base colors
                    // in order. The mask keeps only the low 32 bits as a non-negative Long.
                    val color = com.example.schedule.util.CourseColors.baseColors[
                        colorIndex % com.example.schedule.util.CourseColors.baseColors.size
                    ].value.toLong() and 0xFFFFFFFFL
                    colorIndex++

                    var entity = com.example.schedule.data.db.CourseEntity(
                        name = name,
                        teacher = teacher,
                        location = location,
                        dayOfWeek = weekday,
                        startSection = ps,
                        endSection = if (pe < ps) ps else pe,
                        startWeek = weekStart.coerceIn(1, 30),
                        endWeek = weekEnd.coerceIn(1, 30).let { if (it < weekStart) weekStart else it },
                        weekType = weekType,
                        color = color
                    )
                    // An explicit week list is applied only when it holds at least two weeks.
                    if (weekNumbers != null && weekNumbers.size >= 2) {
                        entity = com.example.schedule.data.db.withWeekNumbers(entity, weekNumbers)
                    }
                    courses.add(entity)
                }
            }
        }

        // Table results are used whenever any course was found. Otherwise, row, paragraph and
        // break tags become newlines and cell ends become tabs. Four entities are also decoded
        // before the text goes to TextCourseParser.
        if (courses.isNotEmpty()) {
            return TextCourseParser.ParseResult(courses, warnings)
        }

        // 降级：将 HTML 去标签后走文本解析
        return TextCourseParser.parse(
            cleaned.replace(Regex("""<br\s*/?>""", RegexOption.IGNORE_CASE), "\n")
                .replace(Regex("""</(tr|p|div|li|h\d)>""", RegexOption.IGNORE_CASE), "\n")
                .replace(Regex("""</t[dh]>""", RegexOption.IGNORE_CASE), "\t")
                .replace(Regex("<[^>]+>"), "")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
        )
    }

    /** 从文本中解析周次范围 */
    private fun parseWeekRange(s: String): Pair<Int, Int>? {
        // Needs two numbers joined by a dash, 至 or tilde, with 周 somewhere after them. "3-9双周"
        // gives 3 to 9, and a lone number gives null.
        val m = Regex("""(\d+)\s*[-–—至~]\s*(\d+).*周""").find(s)
        if (m != null) {
            val a = m.groupValues[1].toIntOrNull() ?: return null
            val b = m.groupValues[2].toIntOrNull() ?: return null
            return a to b
        }
        return null
    }
}
