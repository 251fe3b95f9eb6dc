/*
 * The pieces a notice's body is parsed into, in page order: paragraphs of text (with ** and *
 * marking bold and italic runs), images and tables whose cells keep their row and column spans.
 */
package com.example.schedule.data.notice

/** 公告正文的一块：段落、图片或表格。 */
sealed interface NoticeBlock {
    /** 一段文字，可带 Markdown 式的 **粗体** 与 *斜体*，也可以 ## 或 - 开头。 */
    data class Paragraph(val text: String) : NoticeBlock

    /** 一张图片（已补全为绝对地址）。 */
    data class Image(val url: String) : NoticeBlock

    /** 一张表格：按行排列的单元格。 */
    data class Table(val rows: List<List<Cell>>) : NoticeBlock

    /** 表格的一格：跨行数、跨列数、文字，以及是否为表头（th）。 */
    data class Cell(
        val rowSpan: Int,
        val colSpan: Int,
        val text: String,
        val isHeader: Boolean,
    )
}
