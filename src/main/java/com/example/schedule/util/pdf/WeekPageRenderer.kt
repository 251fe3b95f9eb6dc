/*
 * Draws one printable week-timetable page onto an Android Canvas using a caller-supplied Geometry
 * and PageRequest. drawPage paints in a fixed back-to-front order: the background (a photo, plain
 * white, or a gradient with glow spots), the title block, the day header row, the time rail, the
 * separator lines, the today column tint, the course cards and finally the footer. Later layers
 * overwrite earlier ones, so reordering the calls changes what is visible. Course cards take their
 * lane split from WeekOverlapLayout and their look from buildCourseCardVisual, or from an inline
 * minimal style. Every coordinate comes from Geometry, and dp values are multiplied by dpScale.
 */
package com.example.schedule.util.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.week.WeekOverlapLayout
import com.example.schedule.util.ClassTime
import com.example.schedule.util.CourseColors
import java.time.LocalDate
import kotlin.math.max

/**
 * Stateless object holding only immutable lookup lists, so drawPage can render pages one after
 * another on any canvas.
 */
internal object WeekPageRenderer {

    /**
     * Everything one page needs. grid is keyed by weekday 1..7 (Monday = 1), and a missing key
     * means an empty day. today is null when no column should be highlighted. pageIndex and
     * pageTotal feed only the footer page label.
     */
    data class PageRequest(
        val week: Int,
        val grid: Map<Int, List<CourseEntity>>,
        val monday: LocalDate,
        val today: LocalDate?,
        val semesterName: String,
        val theme: WeekRenderTheme,
        val bgImage: Bitmap?,
        val bgDim: Float,
        val pageIndex: Int,
        val pageTotal: Int,
    )

    /** 页面几何与字号；[dpScale] 为 dp 到页面坐标的缩放。 */
    data class Geometry(
        val pageW: Float,
        val pageH: Float,
        val margin: Float,
        val timeColW: Float,
        val dayW: Float,
        val sectionH: Float,
        val headerH: Float,
        val titleH: Float,
        val footerH: Float,
        val dpScale: Float,
        val fontTitle: Float,
        val fontSub: Float,
        val fontDay: Float,
        val fontDayDate: Float,
        val fontTimeLabel: Float,
        val fontTimeClock: Float,
        val fontName: Float,
        val fontNameBig: Float,
        val fontRoom: Float,
        val fontExtra: Float,
        val fontFooter: Float,
    ) {
        /**
         * The course grid starts below the margin, the title band and the day-header row. Section
         * n (1-based) spans gridTop + (n-1)*sectionH to gridTop + n*sectionH.
         */
        val gridTop: Float get() = margin + titleH + headerH
    }

    fun drawPage(canvas: Canvas, g: Geometry, req: PageRequest) {
        val theme = req.theme
        drawBackground(canvas, g, theme, req.bgImage, req.bgDim)

        // ---- 标题：我的课表 / 学期周次 / 日期 ----
        val startStr = "${req.monday.monthValue}.${req.monday.dayOfMonth}"
        val endDate = req.monday.plusDays(6)
        val endStr = "${endDate.monthValue}.${endDate.dayOfMonth}"
        // A blank semester name falls back to a fixed label, so the meta line always has three
        // parts joined by a dot separator.
        val meta = listOf(req.semesterName.ifBlank { "本学期" }, "第 ${req.week} 周", "$startStr - $endStr")
            .joinToString("  ·  ")
        // drawText takes a baseline y, so adding the font size to the margin keeps the title's
        // glyphs inside the page. The subtitle baseline is placed one subtitle size plus 8 units
        // lower.
        var ty = g.margin + g.fontTitle
        canvas.drawText("我的课表", g.margin, ty, textPaint(g.fontTitle, theme.spec.textPrimary.toArgb(), bold = true))
        ty = ty + g.fontSub + 8f
        canvas.drawText(meta, g.margin, ty, textPaint(g.fontSub, theme.spec.textSecondary.toArgb(), bold = false))

        // ---- 网格 ----
        val spec = theme.spec
        val gridX = g.margin
        // The header row sits directly under the title band. gridTop adds headerH to this value.
        val headerY = g.margin + g.titleH
        // 第 day 天（1..7）列的左边 x
        val dayXAt: (Int) -> Float = { day -> g.margin + g.timeColW + (day - 1) * g.dayW }
        val isDark = theme.dark
        val simple = theme.simple
        val dp = g.dpScale

        // 星期表头（极简主题不画今日药丸）
        for (wd in 1..7) {
            // Day wd maps to monday + (wd-1), and WdChars has an empty entry at index 0 so wd can
            // index it directly.
            val date = req.monday.plusDays((wd - 1).toLong())
            val isToday = req.today != null && date == req.today
            val cx = g.dayW / 2f + dayXAt(wd)
            // The highlight pill is inset 2 units on each side and is very translucent (alpha 0.16
            // at both ends), so the day text drawn next stays readable on top of it.
            if (isToday && !simple) {
                val pr = RectF(
                    dayXAt(wd) + 2f,
                    headerY + 1f,
                    dayXAt(wd) + g.dayW - 2f,
                    headerY + g.headerH - 3f,
                )
                val pillStart = if (isDark) spec.primary else spec.accentTitle
                val pillEnd = if (isDark) spec.secondary else spec.primary
                val pillPaint = Paint().apply {
                    shader = LinearGradient(
                        pr.left, 0f, pr.right, 0f,
                        intArrayOf(pillStart.copy(alpha = 0.16f).toArgb(), pillEnd.copy(alpha = 0.16f).toArgb()),
                        null, Shader.TileMode.CLAMP,
                    )
                }
                canvas.drawRoundRect(pr, dp * 10f, dp * 10f, pillPaint)
            }
            canvas.drawText(
                "周${WdChars[wd]}",
                cx, headerY + g.headerH * 0.42f,
                textPaint(g.fontDay, (if (isToday) spec.primary else spec.textPrimary).toArgb(), bold = true)
                    .apply { textAlign = Paint.Align.CENTER },
            )
            canvas.drawText(
                "${date.monthValue}/${date.dayOfMonth}",
                cx, headerY + g.headerH * 0.8f,
                textPaint(g.fontDayDate, spec.textSecondary.toArgb(), bold = false)
                    .apply { textAlign = Paint.Align.CENTER },
            )
        }

        // 左侧时间栏：每个大节一块
        val railBase = if (isDark) 0xFF26213F.toInt().withAlpha(0.58f) else 0xFFFFFFFF.toInt().withAlpha(0.55f)
        val railBg = if (isDark) 0xFFFFFFFF.toInt().withAlpha(0.06f)
            else spec.textSecondary.toArgb().withAlpha(0.07f)
        // 极简主题为固定 8dp 圆角的淡色块，其余主题为带时段渐变、高光与描边的卡片。
        val tRadius = (if (simple) 8f else spec.shape.timeBlock.value) * dp
        // Each big block covers two sections. Block idx starts at gridTop + idx*2*sectionH, and
        // its rect is inset 4 units top and bottom and extends 4 units left of the margin.
        // lanePairs is indexed by block position, so it needs one pair for each entry of
        // ClassTime.bigBlocks.
        ClassTime.bigBlocks.forEachIndexed { idx, b ->
            val top = idx * g.sectionH * 2f + g.gridTop
            val r = RectF(g.margin - 4f, top + 4f, g.margin + g.timeColW + 2f, g.sectionH * 2f + top - 4f)
            if (simple) {
                canvas.drawRoundRect(r, tRadius, tRadius, Paint().apply { color = railBg })
            } else {
                // Layer order for non-minimal blocks is: opaque-ish base, diagonal tint gradient,
                // clipped top highlight, then a gradient outline. The outline goes last so nothing
                // covers it.
                canvas.drawRoundRect(r, tRadius, tRadius, Paint().apply { color = railBase })
                val tint = lanePairs[idx]
                val fillAlpha = if (isDark) 0.20f else 0.26f
                val secondAlpha = if (isDark) 0.10f else 0.14f
                val tintFillPaint = Paint().apply {
                    shader = LinearGradient(
                        r.left, r.top, r.right, r.bottom,
                        intArrayOf(tint.first.withAlpha(fillAlpha), tint.second.withAlpha(secondAlpha)),
                        null, Shader.TileMode.CLAMP,
                    )
                }
                canvas.drawRoundRect(r, tRadius, tRadius, tintFillPaint)
                // 顶部高光
                canvas.save()
                val timeBlockClip = Path().apply { addRoundRect(r, tRadius, tRadius, Path.Direction.CW) }
                canvas.clipPath(timeBlockClip)
                val topHighlightPaint = Paint().apply {
                    shader = LinearGradient(
                        r.left, r.top, r.left, r.top + r.height() * 0.28f,
                        intArrayOf(
                            Color.White.copy(alpha = if (isDark) 0.10f else 0.25f).toArgb(),
                            Color.Transparent.toArgb(),
                        ),
                        null, Shader.TileMode.CLAMP,
                    )
                }
                canvas.drawRect(r, topHighlightPaint)
                canvas.restore()
                // 时段渐变描边
                val ringPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = dp * 1.0f
                    shader = LinearGradient(
                        r.left, r.top, r.right, r.bottom,
                        intArrayOf(tint.first.withAlpha(0.75f), tint.second.withAlpha(0.38f)),
                        null, Shader.TileMode.CLAMP,
                    )
                }
                canvas.drawRoundRect(r, tRadius, tRadius, ringPaint)
            }
            // Three centred lines are placed at 40%, 66% and 86% of the block height: the section
            // range, the start time and the end time.
            canvas.drawText(
                b.sectionRange(), r.centerX(), r.top + r.height() * 0.4f,
                textPaint(g.fontTimeLabel, spec.textPrimary.toArgb(), bold = true)
                    .apply { textAlign = Paint.Align.CENTER },
            )
            canvas.drawText(
                b.start.toString().substring(0, 5), r.centerX(), r.top + r.height() * 0.66f,
                textPaint(g.fontTimeClock, spec.textSecondary.toArgb(), bold = false)
                    .apply { textAlign = Paint.Align.CENTER },
            )
            canvas.drawText(
                b.end.toString().substring(0, 5), r.centerX(), r.top + r.height() * 0.86f,
                textPaint(g.fontTimeClock, spec.textSecondary.toArgb(), bold = false)
                    .apply { textAlign = Paint.Align.CENTER },
            )
        }

        // 大节之间的横向分隔线
        val horizontal = Paint().apply {
            color = spec.textSecondary.copy(alpha = 0.14f).toArgb()
            strokeWidth = 1f
        }
        val gx0 = gridX + g.timeColW
        val gx1 = g.dayW * 7 + gx0
        // Lines go at every two sections (i = 1..4), so they fall on the boundaries between
        // consecutive big blocks. They span only the day columns, not the time rail.
        for (i in 1..4) {
            val y = 2 * g.sectionH * i + g.gridTop
            canvas.drawLine(gx0, y, gx1, y, horizontal)
        }

        // today column tint
        if (req.today != null && req.today.dayOfWeek.value in 1..7) {
            val offset = req.today.dayOfWeek.value - 1
            val base = req.monday.plusDays(offset.toLong())
            if (base == req.today) {
                val x = g.dayW * offset + gx0
                // 网格一直延伸到页脚上方
                val gridH = g.pageH - g.margin - g.footerH - g.gridTop
                val tc = Paint().apply {
                    color = theme.surfaceColor.copy(alpha = 0.05f).toArgb()
                }
                canvas.drawRect(x, g.gridTop, x + g.dayW, g.gridTop + gridH, tc)
            }
        }

        // courses
        for (d in 1..7) {
            // Days with no courses are skipped before the overlap layout runs.
            val cs = req.grid[d] ?: emptyList()
            if (cs.isEmpty()) continue
            val laid = WeekOverlapLayout.layoutCourses(cs)
            val colLeft = g.dayW * (d - 1) + gx0
            laid.forEach { slot ->
                val c = slot.course
                // Overlapping courses split the day width evenly. With dayW = 100 and 2 lanes,
                // lane 1 starts at colLeft + 50 + 2 and is 46 wide, because of the 2-unit left
                // inset and 4-unit total trim.
                val laneW = g.dayW / slot.lanes
                val cl = slot.lane * laneW + colLeft + 2f
                // Vertical span comes from the section numbers. With sectionH = 40, sections 3..4
                // give top = gridTop + 82 and a height of 2*40 - 4 = 76.
                val top = (c.startSection - 1) * g.sectionH + g.gridTop + 2f
                val bottom = (c.endSection - c.startSection + 1) * g.sectionH + top - 4f
                val rect = RectF(cl, top, laneW + cl - 4f, bottom)
                val visual = if (simple) {
                    // 极简课程块：白色底（暗色下几乎透明），文字用课程色。
                    val tint = CourseColors.tintFor(c.color, theme.skin)
                    val money = if (isDark) tint.bright else tint.deep
                    CourseCardVisual(
                        fill = Color.White, fillAlpha = if (isDark) 0.08f else 1f,
                        topLine = null,
                        radiusDp = 6f,
                        borderDp = 0f,
                        borderColor = null,
                        clay = false,
                        topHighlight = false,
                        nameInk = money,
                        roomInk = money.copy(alpha = 0.85f),
                        extraInk = money.copy(alpha = 0.68f),
                    )
                } else {
                    buildCourseCardVisual(theme, c)
                }
                val sections = c.endSection - c.startSection + 1
                // 圆角半径 dp→点。
                val rad = visual.radiusDp * dp
                // One rounded path is shared by the highlight and top-line clips so both follow
                // the card's own corner radius.
                val cardClipPath = Path().apply { addRoundRect(rect, rad, rad, Path.Direction.CW) }
                // clay 卡：先画向右下偏移的阴影层和向左上偏移的高光层，再盖表面。
                if (visual.clay) {
                    val mat = spec.material
                    val clayOff = mat.clayOffset.value * dp
                    val clayShadowSoft = Paint().apply { color = mat.clayShadow.copy(alpha = 0.26f).toArgb() }
                    val clayShadowStrong = Paint().apply { color = mat.clayShadow.copy(alpha = 0.42f).toArgb() }
                    val clayLightSoft = Paint().apply { color = mat.clayLight.copy(alpha = 0.34f).toArgb() }
                    val clayLightStrong = Paint().apply { color = mat.clayLight.copy(alpha = 0.58f).toArgb() }
                    canvas.drawRoundRect(rect.shifted(clayOff * 0.5f), rad, rad, clayShadowSoft)
                    canvas.drawRoundRect(rect.shifted(clayOff), rad, rad, clayShadowStrong)
                    canvas.drawRoundRect(rect.shifted(-clayOff * 0.5f), rad, rad, clayLightSoft)
                    canvas.drawRoundRect(rect.shifted(-clayOff), rad, rad, clayLightStrong)
                }
                visual.fill?.let { fillColor ->
                    val fillAlphaVal = visual.fillAlpha
                    // At fillAlpha 1 or more the fill keeps its own alpha. Below that, the fill's
                    // alpha is replaced by fillAlpha, not multiplied by it.
                    if (fillAlphaVal >= 1f) {
                        canvas.drawRoundRect(rect, rad, rad, Paint().apply { color = fillColor.toArgb() })
                    } else {
                        canvas.drawRoundRect(
                            rect, rad, rad,
                            Paint().apply { color = fillColor.copy(alpha = fillAlphaVal).toArgb() },
                        )
                    }
                }
                if (visual.topHighlight) {
                    canvas.save()
                    canvas.clipPath(cardClipPath)
                    canvas.drawRect(
                        rect,
                        Paint().apply {
                            shader = LinearGradient(
                                rect.left, rect.top, rect.left, rect.top + rect.height() * 0.3f,
                                intArrayOf(Color.White.copy(alpha = 0.20f).toArgb(), Color.Transparent.toArgb()),
                                null, Shader.TileMode.CLAMP,
                            )
                        },
                    )
                    canvas.restore()
                }
                // 顶部细线：1.5dp，至少 1 点；裁剪以保留圆角。
                visual.topLine?.let { tlc ->
                    val lineH = (1.5f * dp).coerceAtLeast(1f)
                    canvas.save()
                    canvas.clipPath(cardClipPath)
                    canvas.drawRect(rect.left, rect.top, rect.right, rect.top + lineH, Paint().apply { color = tlc.toArgb() })
                    canvas.restore()
                }
                // 边框（borderDp 为 0 时不画）。
                if (visual.borderDp > 0f) {
                    visual.borderColor?.let { bc ->
                        val borderPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = visual.borderDp * dp
                            color = bc.toArgb()
                        }
                        canvas.drawRoundRect(rect, rad, rad, borderPaint)
                    }
                }

                // ---- 卡内排版：课程名在上，地点紧随其后，教师贴底 ----
                // 课程名字号从 3 节以上的大字号（或小字号）开始，放不下时每次减 0.5，最小到起始值的 0.62 倍；
                // 地点/教师各按其字号的 1.15 倍预留高度。
                val inset = 5f * dp
                val insetVert = 3f * dp
                val cardW = rect.width() - inset * 2
                // The layout width is floored at 16 so very narrow lane cards still get a usable
                // StaticLayout width.
                val cw = cardW.toInt().coerceAtLeast(16)
                val availH = rect.height() - 2f * insetVert
                var nameSize = if (sections >= 3) g.fontNameBig else g.fontName
                val location = c.location.ifBlank { null }
                val locText = location?.let { "@$it" }
                // The teacher line appears only on cards of two or more sections, and a blank
                // location drops the location line entirely.
                val teacher = if (sections >= 2 && c.teacher.isNotBlank()) c.teacher else null
                var name = buildLayout(c.name, nameSize, true, visual.nameInk.toArgb(), cw)
                val locModelExtra = if (locText != null) g.fontRoom * 1.15f else 0f
                // The space kept for the location and teacher lines is estimated as 1.15 times
                // each font size, not measured from a built layout.
                val reserved = locModelExtra + (if (teacher != null) 1.15f * g.fontExtra else 0f)
                val minNameSize = 0.62f * nameSize
                // The name is rebuilt in 0.5 steps while it is taller than the space left. For
                // example, starting at 12 the minimum is 7.44, so sizes run 12, 11.5, … down to
                // 7.5. Because 7.5 still passes the size test, one more step to 7.0 can occur
                // before the loop ends.
                while (nameSize > minNameSize && name.height > availH - reserved - 2f) {
                    nameSize -= 0.5f
                    name = buildLayout(c.name, nameSize, true, visual.nameInk.toArgb(), cw)
                }
                val loc = locText?.let { buildLayout(it, g.fontRoom, false, visual.roomInk.toArgb(), cw) }
                val teach = teacher?.let { buildLayout(it, g.fontExtra, false, visual.extraInk.toArgb(), cw) }
                canvas.save()
                // The clip keeps text that still overflows inside the card. translate moves the
                // origin to the inset corner because StaticLayout draws at the canvas origin.
                canvas.clipRect(rect)
                canvas.translate(rect.left + inset, rect.top + insetVert)
                name.draw(canvas)
                var used = name.height.toFloat()
                canvas.translate(0f, used)
                if (loc != null) {
                    canvas.translate(0f, 2f)
                    loc.draw(canvas)
                    canvas.translate(0f, loc.height.toFloat())
                    used += loc.height + 2f
                }
                teach?.let { tl ->
                    // 教师行推到卡底；空间不足时紧接在上文之后。
                    val margin = (availH - tl.height - used).coerceAtLeast(0f)
                    canvas.translate(0f, margin)
                    tl.draw(canvas)
                }
                canvas.restore()
            }
        }

        // footer
        drawFooter(canvas, g, theme, req.pageIndex, req.pageTotal)
    }

    /**
     * Wraps text to width with line spacing 1.1 and end ellipsizing. includePad false leaves out
     * extra top and bottom padding, so layout height reflects the text itself, which the
     * name-fitting loop compares against the available space.
     */
    private fun buildLayout(text: String, size: Float, bold: Boolean, color: Int, width: Int): StaticLayout {
        val paint = textPaint(size, color, bold)
        return StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(width)
            .setIncludePad(false)
            .build()
    }

    /**
     * A new anti-aliased TextPaint is made on every call, so callers can change textAlign on it
     * without affecting other draws.
     */
    private fun textPaint(size: Float, color: Int, bold: Boolean): TextPaint {
        val p = TextPaint(Paint.ANTI_ALIAS_FLAG)
        p.textSize = size
        p.color = color
        p.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        return p
    }

    /**
     * Draws the page footer: a fixed centred text half a margin plus 4 units above the page
     * bottom. A right-aligned "index / total" label is added only when there is more than one page
     * and pageIndex is positive.
     */
    fun drawFooter(canvas: Canvas, g: Geometry, theme: WeekRenderTheme, pageIndex: Int, pageTotal: Int) {
        val y = g.pageH - g.margin / 2f - 4f
        val spec = theme.spec
        val p = textPaint(g.fontFooter, spec.textNote.toArgb(), bold = false)
        p.textAlign = Paint.Align.CENTER
        canvas.drawText("Schedule · 湖南工学院", g.pageW / 2f, y, p)
        if (pageTotal > 1 && pageIndex > 0) {
            val pageLabel = "$pageIndex / $pageTotal"
            val pp = textPaint(g.fontFooter, spec.textNote.toArgb(), false)
            pp.textAlign = Paint.Align.RIGHT
            canvas.drawText(pageLabel, g.pageW - g.margin, y, pp)
        }
    }

    /**
     * Index 0 is an empty filler so weekday values 1..7 index the list directly.
     */
    private val WdChars = listOf("", "一", "二", "三", "四", "五", "六", "日")

    /** 时间栏各大节的渐变色对（起点色 to 终点色）。 */
    val lanePairs = listOf(
        0xFF84FAB0.toInt() to 0xFF8FD3F4.toInt(),
        0xFFFF9A9E.toInt() to 0xFFFAD0C4.toInt(),
        0xFF8FD3F4.toInt() to 0xFF84A9FF.toInt(),
        0xFFA18CD1.toInt() to 0xFFFBC2EB.toInt(),
        0xFFF6D365.toInt() to 0xFFFDA085.toInt(),
    )

    /** 按 factor 缩放 ARGB 颜色的 alpha，结果限制在 0..255。 */
    private fun Int.withAlpha(factor: Float): Int {
        // Takes the colour's own alpha, multiplies it by factor, clamps to 0..1 and rounds back to
        // 0..255. RGB bits are kept unchanged.
        val a = ((this ushr 24) and 0xFF) / 255f * factor
        return (this and 0x00FFFFFF) or (a.coerceIn(0f, 1f).let { (it * 255f + 0.5f).toInt() } shl 24)
    }

    /** 0..1 → 0..255 颜色通道值。 */
    private fun Float.toAlphaByte(): Int = (coerceIn(0f, 1f) * 255f + 0.5f).toInt()

    /** 把矩形沿 x、y 同时平移 dx。 */
    private fun RectF.shifted(dx: Float): RectF = RectF(left + dx, top + dx, right + dx, bottom + dx)

    /**
     * 画整页背景：
     * - 有可用的 [bitmap]：按 centerCrop 等比缩放铺满整页，[dim] > 0 时再叠一层黑色遮罩（alpha 上限 0.7）。
     * - 极简主题：整页纯白。
     * - 其余：主题的纵向三色渐变，再叠加 5 个径向渐变光斑。
     */
    fun drawBackground(canvas: Canvas, g: Geometry, theme: WeekRenderTheme, bitmap: Bitmap?, dim: Float) {
        val pageW = g.pageW
        val pageH = g.pageH
        // A recycled bitmap is treated like no bitmap and falls through to the theme background.
        if (bitmap != null && !bitmap.isRecycled) {
            // centerCrop scaling uses the larger ratio so both sides cover the page. For a 600×800
            // page and a 1000×1000 bitmap, scale is 0.8, drawn size is 800×800, and left is -100,
            // cropping 100 units from each side.
            val scale = max(pageW / bitmap.width, pageH / bitmap.height)
            val dw = bitmap.width * scale
            val dh = bitmap.height * scale
            val left = (pageW - dw) / 2f
            val top = (pageH - dh) / 2f
            val src = Rect(0, 0, bitmap.width, bitmap.height)
            val dst = RectF(left, top, left + dw, top + dh)
            canvas.drawBitmap(bitmap, src, dst, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            if (dim > 0f) {
                canvas.drawRect(
                    0f, 0f, pageW, pageH,
                    Paint().apply {
                        // The mask is opaque black scaled by dim. All colour bytes are 0, so only
                        // the alpha byte varies.
                        color = (dim.coerceIn(0f, 0.7f).toAlphaByte() shl 24) or (0f.toAlphaByte() shl 16) or
                            (0f.toAlphaByte() shl 8) or 0f.toAlphaByte()
                    },
                )
            }
            return
        }
        // 极简主题：纯白底（无渐变/无光斑）
        if (theme.simple) {
            canvas.drawRect(
                0f, 0f, pageW, pageH,
                Paint().apply { color = Color.White.toArgb() },
            )
            return
        }
        canvas.drawRect(
            0f, 0f, pageW, pageH,
            Paint().apply {
                shader = LinearGradient(
                    0f, 0f, 0f, pageH,
                    intArrayOf(
                        theme.spec.bgTop.toArgb(),
                        theme.spec.bgMid.toArgb(),
                        theme.spec.bgBottom.toArgb(),
                    ),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP,
                )
            },
        )
        val orbs = theme.spec.orbs
        // Spots are drawn only when the theme provides at least five colors, and each color is
        // paired with orbPlacements by position.
        if (orbs.size >= 5) {
            orbs.forEachIndexed { i, orb ->
                // [x 占页宽比, y 占页高比, 直径占页宽比, alpha 系数]
                val placement = orbPlacements[i]
                val orbX = placement[0] * pageW
                val orbY = placement[1] * pageH
                // placement[2] is a diameter fraction of page width, so it is halved to get the
                // radius. The radius is floored at 1 because RadialGradient rejects a non-positive
                // radius.
                val orbRadius = placement[2] / 2f * pageW
                // The spot's alpha is the theme's global orbAlpha scaled by the per-spot factor.
                // The gradient fades from that alpha at the centre to fully transparent at the
                // edge.
                val orbAlpha = theme.spec.orbAlpha * placement[3]
                val orbShader = RadialGradient(
                    orbX, orbY, orbRadius.coerceAtLeast(1f),
                    intArrayOf(orb.copy(alpha = orbAlpha).toArgb(), Color.Transparent.toArgb()),
                    null, Shader.TileMode.CLAMP,
                )
                canvas.drawCircle(orbX, orbY, orbRadius, Paint().apply { shader = orbShader })
            }
        }
    }

    /** 背景光斑的位置、大小与透明度系数。 */
    private val orbPlacements = listOf(
        floatArrayOf(0.2375f, 0.12777779f, 1.075f, 1.0f),
        floatArrayOf(1.05f, 0.12222222f, 0.85f, 0.8f),
        floatArrayOf(0.25f, 0.5777778f, 0.9f, 0.75f),
        floatArrayOf(1.05f, 0.8666667f, 1.1f, 0.85f),
        floatArrayOf(0.05f, 0.95555556f, 0.8f, 0.6f),
    )
}
