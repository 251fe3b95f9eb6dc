/*
 * Reads the small Markdown subset that parsed notice paragraphs carry: a line kind (heading, list
 * item, paragraph) and inline runs marked **bold** or *italic*, so the screen can style them
 * without showing the marks.
 */
package com.example.schedule.data.notice

/** 公告段落的 Markdown 子集：行类型与行内粗体/斜体片段。 */
object NoticeMarkdown {

    enum class Kind { HEADING, LIST, PARAGRAPH }

    /** 一段连续同样式的文字。 */
    data class Span(val text: String, val bold: Boolean, val italic: Boolean)

    /** 一行解析结果：类型与其片段。 */
    data class Doc(val kind: Kind, val spans: List<Span>)

    private val inlineRegex = Regex("""\*\*(.+?)\*\*|\*(.+?)\*""")

    /**
     * 把 `**粗**` 与 `*斜*` 拆成片段；不成对的星号原样保留。
     * 例如 "请于 **5 月 10 日** 前提交" 得到三个片段，中间一个为粗体。
     */
    fun parseInline(text: String): List<Span> {
        val spans = ArrayList<Span>()
        var pos = 0
        for (m in inlineRegex.findAll(text)) {
            if (m.range.first > pos) spans.add(Span(text.substring(pos, m.range.first), false, false))
            val bold = m.groups[1]
            if (bold != null) spans.add(Span(bold.value, true, false))
            else spans.add(Span(m.groupValues[2], false, true))
            pos = m.range.last + 1
        }
        if (pos < text.length) spans.add(Span(text.substring(pos), false, false))
        return spans
    }
}
