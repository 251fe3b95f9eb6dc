/*
 * Turns a course and exam list into an A4 portrait PDF held in memory. buildPlan first fixes which
 * weeks get a page, whether there is an overview page and how many exam pages there are. exportPdf
 * then takes that plan's page count as the total for every footer and draws pages in order:
 * overview, one page per planned week, then exam chunks, bumping one shared page counter. Overview
 * and exam pages are drawn here, week pages and footers by WeekPageRenderer. Both exam pagination
 * and buildPlan compute rows per page with the same formula, so the footer totals match the pages
 * actually written.
 */
package com.example.schedule.util.pdf

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.ui.graphics.toArgb
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.data.db.isInWeek
import com.example.schedule.util.WeekCalculator
import com.example.schedule.util.ics.IcsBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 用 android.graphics.pdf.PdfDocument（A4 纵向）导出课表 PDF。
 *
 * 结构：一张"全学期总览" → 每周一页（由 [WeekPageRenderer] 绘制）→
 * 尾页"考试安排"（按每页行数拆页）；页脚由 [WeekPageRenderer] 绘制。
 *
 * 时区用设备默认。
 */
object SchedulePdfExporter {

    /**
     * 一次导出请求。
     *
     * @param today           "今天"：用于过滤已结束的周、标出总览页的当前周及生成文件名
     * @param onlyFutureWeeks 只导出尚未结束的周（[today] 为 null 时不过滤）
     * @param includeExams    false 时整批考试不导出（不建考试页）
     * @param bgImage         页面背景图（可为 null）
     * @param bgDim           背景图的压暗程度
     */
    data class Request(
        val courses: List<CourseEntity>,
        val exams: List<ExamEntity>,
        val semesterStart: LocalDate,
        val totalWeeks: Int,
        val semesterName: String,
        val today: LocalDate?,
        val theme: WeekRenderTheme,
        val onlyFutureWeeks: Boolean,
        val includeExams: Boolean,
        val bgImage: Bitmap?,
        val bgDim: Float
    )

    /**
     * examCount is the number of exams actually exported, so it is 0 when the request excludes
     * exams; pageCount equals the plan's page total.
     */
    data class Result(
        val bytes: ByteArray,
        val pageCount: Int,
        val weekCount: Int,
        val examCount: Int,
        /** 建议文件名（不含扩展名）：课表_<学期名或"全学期">_<yyyy-MM-dd> */
        val suggestedName: String
    )

    /**
     * Index 0 is left empty so that both a grid column 1..7 and java.time DayOfWeek.value (Monday
     * = 1 … Sunday = 7) index the list directly.
     */
    private val weekdayNames = listOf("", "一", "二", "三", "四", "五", "六", "日")
    /**
     * No zero padding, so a date prints as e.g. 3月5日.
     */
    private val monthDayFormatter = DateTimeFormatter.ofPattern("M月d日")

    /**
     * 总览 / 考试页的版面常量，固定 A4 纵向点值坐标系：
     * 全页边距 26pt；顶栏基线 42 + 副标题 60；表头基线 104。
     */
    private const val OVERVIEW_PAD = 26f
    private const val OVERVIEW_TITLE_Y = 42f
    private const val OVERVIEW_SUBTITLE_Y = 60f
    private const val OVERVIEW_HEADER_Y = 104f
    /** 总览网格顶边 y。 */
    private const val OVERVIEW_GRID_TOP = 114f
    /** 总览网格铺满时的底边 y。 */
    private const val OVERVIEW_GRID_BOTTOM = 786f
    /** 总览每周行高（随周数自适应压缩）的下限。 */
    private const val OVERVIEW_ROW_MIN_H = 34f
    /** 尾页考试列表每行高度。 */
    private const val EXAM_ROW_H = 30f
    /** 考试列表起始 y（表头下分隔线）。 */
    private const val EXAM_GRID_TOP = 110f
    /** 考试列表区底边 y。 */
    private const val EXAM_GRID_BOTTOM = 778f

    /** 按 [request] 绘制整份 PDF，返回字节与页数统计。 */
    @Throws(IOException::class)
    fun exportPdf(request: Request): Result {
        // The plan is computed before the document exists so the total page count is known before
        // the first footer is drawn.
        val plan = buildPlan(
            courses = request.courses,
            exams = request.exams,
            semesterStart = request.semesterStart,
            totalWeeks = request.totalWeeks,
            today = request.today,
            onlyFutureWeeks = request.onlyFutureWeeks,
            includeExams = request.includeExams
        )
        // The total is 0 only with no courses at all and no exported exams; courses that fall in
        // no week still yield the overview page. error() throws IllegalStateException.
        if (plan.pageCount == 0) {
            error("暂无可导出的课表")
        }

        // The document is closed in the finally block even when drawing or writing throws.
        val doc = PdfDocument()
        try {
            val geometry = pageGeometry()
            val total = plan.pageCount
            var pageNo = 0
            // 全学期总览固定占第 1 页
            if (plan.includeOverview) {
                // drawOverviewPage always numbers its page 1, so the counter is advanced here to
                // keep week pages starting at 2.
                pageNo++
                drawOverviewPage(doc, request, total)
            }
            for (week in plan.weeks) {
                pageNo++
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNo).create()
                val page = doc.startPage(pageInfo)
                val canvas = page.canvas
                // Grouping runs on the full course list for each week, so a course recurring
                // across weeks appears on every matching page.
                val byDay = groupCoursesByDay(week, request.courses)
                WeekPageRenderer.drawPage(
                    canvas,
                    geometry,
                    WeekPageRenderer.PageRequest(
                        week = week,
                        grid = byDay,
                        monday = WeekCalculator.mondayOfWeek(request.semesterStart, week),
                        today = request.today,
                        semesterName = request.semesterName,
                        theme = request.theme,
                        bgImage = request.bgImage,
                        bgDim = request.bgDim,
                        pageIndex = pageNo,
                        pageTotal = total
                    )
                )
                doc.finishPage(page)
            }
            // plan.examCount is 0 when exams are excluded, so request.exams is only read here when
            // they are meant to be exported.
            if (plan.examCount > 0) {
                // 按考试日升序
                val sorted = request.exams.sortedBy { it.examDate }
                // (778 − 110) / 30 = 22.27, floored to 22 rows; this must match buildPlan or the
                // footer totals drift from the real page count.
                val rowsPerPage = floor((EXAM_GRID_BOTTOM - EXAM_GRID_TOP) / EXAM_ROW_H)
                    .toInt().coerceAtLeast(1)
                // For example, 45 exams give chunks of 22, 22 and 1, i.e. three pages, matching
                // ceil(45 / 22) in buildPlan.
                for (chunk in sorted.chunked(rowsPerPage)) {
                    pageNo++
                    drawExamPage(doc, request, chunk, sorted.size, pageNo, total)
                }
            }
            // The initial capacity of 512 KiB is only a starting size; the stream grows if the PDF
            // is larger.
            val out = ByteArrayOutputStream(1024 * 512)
            doc.writeTo(out)
            return Result(
                bytes = out.toByteArray(),
                pageCount = total,
                weekCount = plan.weeks.size,
                examCount = plan.examCount,
                suggestedName = buildFileName(request)
            )
        } finally {
            doc.close()
        }
    }

    /** 导出方案。 */
    data class Plan(
        val weeks: List<Int>,
        val includeOverview: Boolean,
        val examPageCount: Int,
        val examCount: Int
    ) {
        /**
         * For example, 16 weeks with courses, an overview and 45 exams give 16 + 1 + 3 = 20 pages.
         */
        val pageCount: Int get() = weeks.size + (if (includeOverview) 1 else 0) + examPageCount
    }

    /**
     * 导出多少页、哪些周、是否带总览 / 考试尾页。
     *
     * - weeks：只含有课的周，再按 [onlyFutureWeeks] 过滤；today == null 时无法过滤，退化全部
     * - 考试 0 场不建页；考试按每页行数分页
     */
    fun buildPlan(
        courses: List<CourseEntity>,
        exams: List<ExamEntity>,
        semesterStart: LocalDate,
        totalWeeks: Int,
        today: LocalDate?,
        onlyFutureWeeks: Boolean,
        includeExams: Boolean
    ): Plan {
        // Weeks are scanned from 1 to totalWeeks in ascending order, so the week pages come out in
        // calendar order.
        val weeks = buildList {
            // A totalWeeks of 0 or less is raised to 1, so week 1 is still checked.
            for (week in 1..totalWeeks.coerceAtLeast(1)) {
                if (courses.isNotEmpty() && courses.any { it.isInWeek(week) }) {
                    add(week)
                }
            }
        }.let { all ->
            if (onlyFutureWeeks && today != null) {
                // A week is kept while its Sunday (Monday + 6) is not before today: if today is
                // week 3's Sunday, week 3 stays; from week 4's Monday it is dropped.
                all.filter { WeekCalculator.mondayOfWeek(semesterStart, it).plusDays(6).isBefore(today).not() }
            } else all
        }
        // Dropping the exams here makes both examPageCount and examCount 0, which in turn stops
        // exportPdf from drawing exam pages.
        val effectiveExams = if (includeExams) exams else emptyList()
        val rowsPerPage = floor((EXAM_GRID_BOTTOM - EXAM_GRID_TOP) / EXAM_ROW_H)
            .toInt().coerceAtLeast(1)
        // Zero exams give zero pages instead of a blank exam page; otherwise this is the ceiling
        // of count / rows per page.
        val examPages = if (effectiveExams.isEmpty()) 0
            else ceil(effectiveExams.size.toDouble() / rowsPerPage).toInt()
        return Plan(
            weeks = weeks,
            includeOverview = courses.isNotEmpty(),
            examPageCount = examPages,
            examCount = effectiveExams.size
        )
    }

    /** 建议文件名（无扩展名，剔非法字符）：课表_<学期名或"全学期">_<yyyy-MM-dd> */
    internal fun buildFileName(request: Request): String {
        val title = request.semesterName.ifBlank { "全学期" }
        // LocalDate.toString gives ISO yyyy-MM-dd; without today the semester start date is used.
        val date = (request.today ?: request.semesterStart).toString()
        // The whole name, prefix included, goes through IcsBuilder.sanitizeFileName.
        return IcsBuilder.sanitizeFileName("课表_${title}_$date")
    }

    /**
     * 全学期总览页：顶栏大标题「全学期总览」+ 副标题「学期 · 共N门课 · N周 · 至M.D」，
     * 下方为「周 × 星期」网格：每格列出当天的课名，放不下时末行显示「+N 门」；
     * 当前周整行打底色，周数加粗。
     */
    private fun drawOverviewPage(
        doc: PdfDocument,
        request: Request,
        totalPages: Int
    ) {
        // Page number 1 is fixed here, which matches exportPdf because the overview is always the
        // first page when present.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = doc.startPage(pageInfo)
        val canvas = page.canvas
        val theme = request.theme
        val spec = theme.spec
        val g = pageGeometry()
        WeekPageRenderer.drawBackground(canvas, g, theme, request.bgImage, request.bgDim)

        // The overview grid always covers every semester week, independent of onlyFutureWeeks or
        // of which weeks have courses.
        val weekCount = request.totalWeeks.coerceAtLeast(1)
        // The end date is the Sunday of the last week and appears in the subtitle as month.day.
        val endDate = WeekCalculator.mondayOfWeek(request.semesterStart, weekCount).plusDays(6)

        // 顶栏：大标题 + 副标题「学期 · 共N门课 · N周 · 至M.D」
        val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 16f
            color = spec.textPrimary.toArgb()
            typeface = Typeface.DEFAULT_BOLD
        }
        canvas.drawText("全学期总览", OVERVIEW_PAD, OVERVIEW_TITLE_Y, titlePaint)
        val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 10f
            color = spec.textSecondary.toArgb()
        }
        val semesterLabel = request.semesterName.ifBlank { "本学期" }
        canvas.drawText(
            listOf(
                semesterLabel,
                "共 ${request.courses.size} 门课",
                "${request.totalWeeks} 周",
                "至 ${endDate.monthValue}.${endDate.dayOfMonth}"
            ).joinToString("  ·  "),
            OVERVIEW_PAD,
            OVERVIEW_SUBTITLE_Y,
            subtitlePaint
        )

        // 网格：左侧周数列 + 7 天列，余宽均分 7 天格
        val accentL = 26f
        val accentR = 595f - 26f
        val gutterW = 34f
        val gridL = accentL + gutterW
        // (569 − 60) / 7 ≈ 72.7 points per day column after the 34-point week-number gutter.
        val colW = (accentR - gridL) / 7f
        val headerY = OVERVIEW_HEADER_Y
        val gridTop = OVERVIEW_GRID_TOP
        // 每行高度随周数压缩以铺满网格区，但不低于下限
        val rowH = ((OVERVIEW_GRID_BOTTOM - gridTop) / weekCount.toFloat())
            .coerceAtLeast(OVERVIEW_ROW_MIN_H)

        // 天列头：星期
        val dayHeaderPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 9.5f
            color = spec.textSecondary.toArgb()
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        for (d in 1..7) {
            canvas.drawText(
                "周${weekdayNames[d]}",
                gridL + (d - 0.5f) * colW,
                headerY + 2.8f,
                dayHeaderPaint
            )
        }
        // A null today means no row is highlighted; otherwise the row whose number equals
        // WeekCalculator's result is tinted.
        val todayWeek = request.today?.let {
            WeekCalculator.currentWeekNumber(request.semesterStart, it, request.totalWeeks)
        }
        // 每格可容纳的课名行数，由行高决定
        val maxLinesPerCell = ((rowH - 6f) / 10.625f).toInt().coerceAtLeast(1)
        val cellPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 8.5f }
        val weekNumPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 8.5f
            color = spec.textSecondary.toArgb()
        }
        // 网格线画笔
        val ruledRed = theme.surfaceColor
        val vLinePaint = Paint().apply {
            color = spec.textSecondary.copy(alpha = 0.14f).toArgb()
            strokeWidth = 1f
        }
        for (w in 1..weekCount) {
            val top = gridTop + (w - 1) * rowH
            // From 20 weeks on, 672 / weeks falls below the 34-point floor, so rowH stays 34 and
            // the grid runs below 786.
            val isTodayRow = todayWeek == w
            if (isTodayRow) {
                val todayHPaint = Paint().apply {
                    color = ruledRed.copy(alpha = 0.08f).toArgb()
                }
                canvas.drawRect(accentL - 4f, top, accentR, top + rowH, todayHPaint)
            }
            canvas.drawLine(accentL, top, accentR, top, vLinePaint)
            val weekLabel = w.toString()
            // Adding 0.36 of the 8.5-point text size to the row centre places the number's
            // baseline roughly mid-row.
            val labelY = top + rowH / 2f + 8.5f * 0.36f
            // The shared paint is reset on every row, so bold and accent colour never carry over
            // from the highlighted week.
            if (isTodayRow) {
                weekNumPaint.color = ruledRed.toArgb()
                weekNumPaint.typeface = Typeface.DEFAULT_BOLD
            } else {
                weekNumPaint.color = spec.textSecondary.toArgb()
                weekNumPaint.typeface = Typeface.DEFAULT
            }
            weekNumPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(weekLabel, accentL + gutterW / 2f, labelY, weekNumPaint)
            val byDay = groupCoursesByDay(w, request.courses)
            for (d in 1..7) {
                val dayCourses = byDay[d].orEmpty()
                // Days without courses are absent from the map, hence orEmpty and the skip.
                if (dayCourses.isEmpty()) continue
                val cellLeft = gridL + (d - 1) * colW
                // The ellipsis width leaves 3 points on each side of the cell, with a floor of 12.
                val textW = (colW - 6f).toInt().coerceAtLeast(12)
                for ((r, course) in dayCourses.take(maxLinesPerCell).withIndex()) {
                    // With 5 courses and 3 lines, rows 0 and 1 show names and row 2 shows "+3 门",
                    // counting itself and the two unshown courses.
                    val isCap = r == maxLinesPerCell - 1 && dayCourses.size > maxLinesPerCell
                    val cellText = if (isCap) "+${dayCourses.size - maxLinesPerCell + 1} 门" else course.name
                    // Course names take their colour from the card visual built for the same
                    // theme; the overflow line uses the note colour.
                    val cellColor = if (isCap) spec.textNote else buildCourseCardVisual(theme, course).nameInk
                    cellPaint.color = cellColor.toArgb()
                    val line = TextUtils.ellipsize(
                        cellText, cellPaint, textW.toFloat(), TextUtils.TruncateAt.END
                    )
                    cellPaint.color = cellColor.toArgb()
                    canvas.drawText(
                        line, 0, line.length, cellLeft + 3f,
                        top + 4f + 8.5f + r * 8.5f * 1.25f, cellPaint
                    )
                }
            }
        }
        // 竖线：7 天列之间及左右边
        for (d in 0..7) {
            val x = gridL + d * colW
            // Vertical lines span exactly weekCount × rowH, so they follow the grid even when it
            // runs past the nominal bottom.
            canvas.drawLine(x, gridTop, x, gridTop + weekCount * rowH, vLinePaint)
        }
        // 周数列分隔线，上端延伸到表头之上
        canvas.drawLine(gridL, 90f, gridL, gridTop + weekCount * rowH, vLinePaint)

        WeekPageRenderer.drawFooter(canvas, g, theme, 1, totalPages)
        doc.finishPage(page)
    }

    /**
     * 考试安排页：顶栏「考试安排」+ 副标题「学期 · 共 N 场」+ 表头 + 细分隔线 +
     * 逐行列表（无竖向网格线，奇数行淡底）。
     */
    private fun drawExamPage(
        doc: PdfDocument,
        request: Request,
        chunk: List<ExamEntity>,
        totalExams: Int,
        pageNumber: Int,
        totalPages: Int
    ) {
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
        val page = doc.startPage(pageInfo)
        val canvas = page.canvas
        val theme = request.theme
        val spec = theme.spec
        val g = pageGeometry()
        WeekPageRenderer.drawBackground(canvas, g, theme, request.bgImage, request.bgDim)
        // Exam dates are epoch milliseconds and are turned into calendar dates in the device's
        // default zone.
        val zone = ZoneId.systemDefault()

        // 顶栏：大标题「考试安排」+ 副标题「学期 · 共 N 场」（同总览页）
        val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 16f
            color = spec.textPrimary.toArgb()
            typeface = Typeface.DEFAULT_BOLD
        }
        canvas.drawText("考试安排", OVERVIEW_PAD, OVERVIEW_TITLE_Y, titlePaint)
        val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 10f
            color = spec.textSecondary.toArgb()
        }
        val semesterLabel = request.semesterName.ifBlank { "本学期" }
        canvas.drawText(
            listOf(semesterLabel, "共 $totalExams 场").joinToString("  ·  "),
            OVERVIEW_PAD, OVERVIEW_SUBTITLE_Y, subtitlePaint
        )

        // 表格：表头 + 细分隔线 + 行
        val colDate = OVERVIEW_PAD
        // Column text widths follow from these x positions minus an 8-point gap: course 142, place
        // 102, seat 54, remark runs to the right margin.
        val colCourse = 122f
        val colPlace = 272f
        val colSeat = 382f
        val colRemark = 444f
        val headPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 9.5f
            color = spec.textSecondary.toArgb()
            typeface = Typeface.DEFAULT_BOLD
        }
        canvas.drawText("日期", colDate, OVERVIEW_HEADER_Y, headPaint)
        canvas.drawText("课程", colCourse, OVERVIEW_HEADER_Y, headPaint)
        canvas.drawText("地点", colPlace, OVERVIEW_HEADER_Y, headPaint)
        canvas.drawText("座位", colSeat, OVERVIEW_HEADER_Y, headPaint)
        canvas.drawText("备注", colRemark, OVERVIEW_HEADER_Y, headPaint)
        val headRulePaint = Paint().apply {
            color = spec.textSecondary.copy(alpha = 0.14f).toArgb()
            strokeWidth = 1f
        }
        canvas.drawLine(
            OVERVIEW_PAD, OVERVIEW_HEADER_Y + 6f,
            595f - OVERVIEW_PAD, OVERVIEW_HEADER_Y + 6f, headRulePaint
        )
        val rowTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 10f
            color = spec.textPrimary.toArgb()
        }
        val subPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 10f
            color = spec.textSecondary.toArgb()
        }
        for ((i, exam) in chunk.withIndex()) {
            val rowTop = EXAM_GRID_TOP + i * EXAM_ROW_H
            // 斑马纹：奇数行淡底
            if (i % 2 == 1) {
                val stripePaint = Paint().apply {
                    color = spec.textSecondary.copy(alpha = 0.05f).toArgb()
                }
                canvas.drawRect(
                    OVERVIEW_PAD, rowTop, 595f - OVERVIEW_PAD, rowTop + EXAM_ROW_H, stripePaint
                )
            }
            val date = Instant.ofEpochMilli(exam.examDate).atZone(zone).toLocalDate()
            // Row top + 15 + 3.6 puts the 10-point baseline near the middle of the 30-point row.
            val baseline = rowTop + EXAM_ROW_H * 0.5f + 10f * 0.36f
            // dayOfWeek.value is 1..7, so the empty entry at index 0 is never used.
            val dateText = "${date.format(monthDayFormatter)} 周${weekdayNames[date.dayOfWeek.value]}"
            canvas.drawText(dateText, colDate, baseline, rowTextPaint)
            drawEllipsizedText(canvas, exam.courseName, colCourse, baseline, colPlace - colCourse - 8f, rowTextPaint, bold = true)
            // A blank place or seat is shown as "—", while a blank remark is simply left empty by
            // drawEllipsizedText.
            drawEllipsizedText(canvas, exam.location.ifBlank { "—" }, colPlace, baseline, colSeat - colPlace - 8f, subPaint, bold = false)
            drawEllipsizedText(canvas, exam.seat.ifBlank { "—" }, colSeat, baseline, colRemark - colSeat - 8f, subPaint, bold = false)
            drawEllipsizedText(canvas, exam.remark, colRemark, baseline, 595f - OVERVIEW_PAD - colRemark, subPaint, bold = false)
        }

        WeekPageRenderer.drawFooter(canvas, g, theme, pageNumber, totalPages)
        doc.finishPage(page)
    }

    /** 单行省略绘制；空白文本不画。 */
    private fun drawEllipsizedText(
        canvas: android.graphics.Canvas,
        text: String,
        x: Float,
        baseline: Float,
        maxWidth: Float,
        paint: TextPaint,
        bold: Boolean
    ) {
        if (text.isBlank()) return
        // The typeface is set on every call because the paints are shared across columns and rows,
        // so bold from one column must not leak into the next.
        paint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // TextUtils.ellipsize cuts the text to fit maxWidth and ends it with an ellipsis when it
        // is shortened.
        val ellipsized = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END)
        canvas.drawText(ellipsized, 0, ellipsized.length, x, baseline, paint)
    }

    /** 一周的课按星期分组，组内按节次排序。 */
    private fun groupCoursesByDay(
        week: Int,
        courses: List<CourseEntity>
    ): Map<Int, List<CourseEntity>> = courses
        .filter { it.isInWeek(week) }
        .sortedWith(compareBy({ it.startSection }, { it.endSection }))
        .groupBy { it.dayOfWeek }

    /** 周页版面常量：A4 纵向点（72pt/inch）。 */
    private fun pageGeometry() = WeekPageRenderer.Geometry(
        595f, 842f, 26f, 44f, 71.28571f, 66.2f, 34f, 64f, 30f,
        1.4257143f, 21f, 12f, 13f, 9.5f, 12f, 8.5f, 10.5f, 11.5f, 9f, 8.5f, 10f
    )
}
