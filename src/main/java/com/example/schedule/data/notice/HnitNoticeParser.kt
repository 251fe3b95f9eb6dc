/*
 * Reads the school website's HTML: list pages (rows with a date span and a link, or link cards with
 * a title div, a summary span and a date) into NoticePage with the "下页" link as the next page,
 * and detail pages into NoticeDetail: the title from the first of four title candidates, the date,
 * body blocks (paragraphs with ** and * for bold and italic, images, tables with spans) and the
 * attachment links. Row and attachment matches go through NoticeLineMapper.
 */
package com.example.schedule.data.notice

import java.net.URL

/** 湖南工学院网站的 HTML 解析：列表页与详情页。 */
object HnitNoticeParser {

    /**
     * DOT_MATCHES_ALL lets .*? run across the line breaks inside HTML elements, and IGNORE_CASE
     * also matches tags written in upper case.
     */
    private val DOT_IGNORE = setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)

    /** 列表行：组 1 为日期 span 的 class，组 2 为日期，组 3 为其后的内容（含链接）。 */
    val ROW_PATTERN = Regex("""<li[^>]*>\s*<span class="([^"]*)"[^>]*>(.*?)</span>(.*?)</li>""", DOT_IGNORE)

    /** 行内的标题链接：组 1 为 href，组 2 为链接文字。 */
    val TIME_PATTERN = Regex("""<a\s[^>]*?href="([^"]*)"[^>]*>(.*?)</a>""", DOT_IGNORE)

    /** 卡片式列表的一项：组 1 为链接，组 2 为卡片内容。 */
    val CARD_PATTERN = Regex("""<li class="card"[^>]*>\s*<a\s[^>]*?href="([^"]*)"[^>]*>(.*?)</a>""", DOT_IGNORE)

    /** 卡片链接上的 title 属性。 */
    val LINK_PATTERN = Regex("""<a\s[^>]*?title="([^"]*)"""", DOT_IGNORE)

    /**
     * This pattern needs four digits, a separator, one or two digits, a separator (such as 月), and
     * one or two digits. A trailing 日 is not needed, so it is left out of the match.
     */
    val DATE_PATTERN = Regex("""\d{4}\s*[-/.年]\s*\d{1,2}\s*[-/.月]\s*\d{1,2}""")

    /** 卡片里的摘要。 */
    val SPAN_PATTERN = Regex("""<span[^>]*>(.*?)</span>""", DOT_IGNORE)

    /** 「下页」链接。 */
    private val NEXT_PATTERN = Regex("""<a\s[^>]*?href="([^"]+)"[^>]*>\s*下页\s*</a>""", DOT_IGNORE)

    /** 附件链接：下载页或常见文档后缀。 */
    private val ATTACH_PATTERN = Regex(
        """<a\s[^>]*?href="([^"]*(?:download\.jsp|\.(?:pdf|docx?|xlsx?|pptx?|zip|rar|7z|wps|txt))[^"]*)"[^>]*>(.*?)</a>""",
        DOT_IGNORE,
    )

    /**
     * These are the four title candidates. Each one captures the heading in group 1, and
     * parseDetail later strips the tags and entities from it and trims it.
     */
    internal val pageTitleRegex = Regex("""<div class="content-title"[^>]*>\s*<h\d[^>]*>(.*?)</h\d>""", DOT_IGNORE)
    internal val articleTitleRegex = Regex("""<h1[^>]*>(.*?)</h1>""", DOT_IGNORE)
    internal val articleHeadingRegex = Regex("""<td[^>]*class="titlestyle\d*"[^>]*>(.*?)</td>""", DOT_IGNORE)
    internal val fallbackTitleRegex = Regex("""<title>(.*?)</title>""", DOT_IGNORE)

    /**
     * This marks the start of the article. The date, body and attachment searches begin from it,
     * so matches that come earlier in the page header are skipped.
     */
    private val CONTENT_START = Regex("""<form name="_newscontent_fromname"""", RegexOption.IGNORE_CASE)
    /**
     * The body starts right after the '>' of the div whose id starts with vsb_content.
     */
    private val BODY_START = Regex("""<div[^>]*id="vsb_content[^"]*"[^>]*>""", RegexOption.IGNORE_CASE)
    /**
     * The body ends at whichever comes first: the list that follows it or the closing form tag.
     */
    private val BODY_END = Regex("""<ul style="list-style-type:none;?">|</form>""", RegexOption.IGNORE_CASE)

    private val tableRegex = Regex("""<table[^>]*>(.*?)</table>""", DOT_IGNORE)
    private val rowRegex = Regex("""<tr[^>]*>(.*?)</tr>""", DOT_IGNORE)
    /**
     * Group 1 is td or th and group 2 holds the attributes. The closing tag may be either td or
     * th, whatever the opening tag was.
     */
    val cellRegex = Regex("""<(t[dh])([^>]*)>(.*?)</t[dh]>""", DOT_IGNORE)
    val rowSpanRegex = Regex("""rowspan\s*=\s*["']?(\d+)""", RegexOption.IGNORE_CASE)
    val colSpanRegex = Regex("""colspan\s*=\s*["']?(\d+)""", RegexOption.IGNORE_CASE)
    private val imgRegex = Regex("""<img\s[^>]*?src\s*=\s*["']([^"']+)["'][^>]*>""", RegexOption.IGNORE_CASE)
    /**
     * The back-reference \1 makes the closing tag match the opening one, so <b> pairs with </b>
     * and never with </strong>.
     */
    private val boldRegex = Regex("""<(b|strong)\b[^>]*>(.*?)</\1>""", DOT_IGNORE)
    private val italicRegex = Regex("""<(i|em)\b[^>]*>(.*?)</\1>""", DOT_IGNORE)
    private val breakRegex = Regex("""<br\s*/?>|</p>|</div>|</li>|</h\d>""", RegexOption.IGNORE_CASE)
    private val headingRegex = Regex("""<h[2-6][^>]*>""", RegexOption.IGNORE_CASE)
    private val itemRegex = Regex("""<li[^>]*>""", RegexOption.IGNORE_CASE)
    private val tagRegex = Regex("""<[^>]+>""")
    /**
     * Tabs, no-break spaces and ideographic spaces collapse into one space. Newlines are not in
     * the class, so the line breaks made by breakRegex survive.
     */
    private val spaceRegex = Regex("""[ \t\u00a0\u3000]+""")

    /** 正文里的页面杂项（点击数、关闭/打印）。 */
    val noiseRegex = Regex("""【(?:关闭|打印|返回)】|点击数[:：]?\s*\d*""")

    /** 解析列表页。[dept] 为学院页：只收 class 为 time 的行（外链标记为外部），没有时读卡片式列表。 */
    fun parseList(html: String, pageUrl: String, dept: Boolean): NoticePage {
        // The number given to NoticeLineMapper selects how it reads the match. Department pages
        // try rows first and fall back to cards only when no row gave an item.
        val items = if (dept) {
            ROW_PATTERN.findAll(html).mapNotNull { NoticeLineMapper(pageUrl, 3)(it) as NoticeListItem? }.toList()
                .ifEmpty {
                    CARD_PATTERN.findAll(html).mapNotNull { NoticeLineMapper(pageUrl, 2)(it) as NoticeListItem? }.toList()
                }
        } else {
            ROW_PATTERN.findAll(html).mapNotNull { NoticeLineMapper(pageUrl, 0)(it) as NoticeListItem? }.toList()
        }
        // Entities such as &amp; in the href are decoded before the link is resolved against
        // pageUrl. Without a 下页 link, next is null.
        val next = NEXT_PATTERN.find(html)?.groupValues?.get(1)?.let { resolveUrl(pageUrl, decodeEntities(it)) }
        // When two items share a URL, the first one is kept.
        return NoticePage(items.distinctBy { it.url }, next)
    }

    /** 解析详情页：标题、日期、正文块与附件。 */
    fun parseDetail(html: String, pageUrl: String): NoticeDetail {
        // The value is -1 when the form is missing. coerceAtLeast(0) then makes the later searches
        // scan the whole page.
        val contentStart = CONTENT_START.find(html)?.range?.first ?: -1
        // The candidates are tried in order, and the first one that is not blank after cleaning
        // wins. If all are blank, the title is "".
        val title = parseDetailTitle(html, contentStart)
            .map { it?.let { t -> decodeEntities(stripTags(t)).trim() } }
            .firstOrNull { !it.isNullOrBlank() } ?: ""
        val date = DATE_PATTERN.find(html, contentStart.coerceAtLeast(0))?.value?.let(::cleanDate) ?: ""
        // The value is -1 when no body div follows the start, and that case yields no blocks at
        // all.
        val bodyStart = BODY_START.find(html, contentStart.coerceAtLeast(0))?.range?.last?.plus(1) ?: -1
        val blocks = if (bodyStart < 0) emptyList() else {
            // Without an end marker, the body runs to the end of the page.
            val bodyEnd = BODY_END.find(html, bodyStart)?.range?.first ?: html.length
            parseBlocks(html.substring(bodyStart, bodyEnd), pageUrl)
        }
        // Attachments are searched from the start of the article. When several links share a URL,
        // only the first is kept.
        val attachments = ATTACH_PATTERN.findAll(html, contentStart.coerceAtLeast(0))
            .mapNotNull { NoticeLineMapper(pageUrl, 1)(it) as NoticeAttachment? }
            .distinctBy { it.url }
            .toList()
        return NoticeDetail(title, date, blocks, attachments)
    }

    /** 正文按出现顺序切成段落、图片与表格。 */
    private fun parseBlocks(body: String, pageUrl: String): List<NoticeBlock> {
        val blocks = ArrayList<NoticeBlock>()
        var pos = 0
        // The scan walks the tables in order. Text before each table is added first, then the
        // table, and then pos jumps past it.
        for (table in tableRegex.findAll(body)) {
            addTextAndImages(body.substring(pos, table.range.first), pageUrl, blocks)
            // Rows whose cells all have empty text are dropped, and a table left with no rows adds
            // no block.
            val rows = rowRegex.findAll(table.groupValues[1]).mapNotNull { row ->
                // 全空的行不要
                cellRegex.findAll(row.groupValues[1]).map(::parseCell).toList().takeIf { cells -> cells.any { it.text.isNotEmpty() } }
            }.toList()
            if (rows.isNotEmpty()) blocks.add(NoticeBlock.Table(rows))
            pos = table.range.last + 1
        }
        // This adds the text after the last table, or the whole body when it has no table.
        addTextAndImages(body.substring(pos), pageUrl, blocks)
        return blocks
    }

    /** 单元格：组 1 为标签（th 为表头），组 2 为属性（跨行/跨列，限 1..12 与 1..60），组 3 为内容。 */
    private fun parseCell(cell: MatchResult): NoticeBlock.Cell = NoticeBlock.Cell(
        rowSpanRegex.find(cell.groupValues[2])?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 12) ?: 1,
        colSpanRegex.find(cell.groupValues[2])?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 60) ?: 1,
        formatInline(normalizeText(cell.groupValues[3])).trim(),
        cell.groupValues[1].contains("h", ignoreCase = true),
    )

    /**
     * This works the same way as parseBlocks, but for images. The text before each image becomes
     * paragraphs, then the image's src is decoded and resolved.
     */
    private fun addTextAndImages(html: String, pageUrl: String, out: MutableList<NoticeBlock>) {
        var pos = 0
        for (img in imgRegex.findAll(html)) {
            addParagraphs(html.substring(pos, img.range.first), out)
            out.add(NoticeBlock.Image(resolveUrl(pageUrl, decodeEntities(img.groupValues[1].trim()))))
            pos = img.range.last + 1
        }
        addParagraphs(html.substring(pos), out)
    }

    private fun addParagraphs(html: String, out: MutableList<NoticeBlock>) {
        // The opening tags of h2 to h6 become "\n## " and each <li> becomes "\n• " before
        // normalizeText runs. For example, "<h3>A</h3><p>B</p>" ends up as the paragraphs "## A"
        // and "B".
        val marked = itemRegex.replace(headingRegex.replace(html, "\n## "), "\n• ")
        // Each line becomes its own paragraph once the click counts and the close/print markers
        // are cut out. Lines left blank are dropped.
        formatInline(normalizeText(marked)).split('\n')
            .map { noiseRegex.replace(it, "").trim() }
            .filter { it.isNotBlank() }
            .forEach { out.add(NoticeBlock.Paragraph(it)) }
    }

    /** 空白与换行归一：&nbsp; 与全角空格成普通空格，<br> 与块结束标签成换行；其余标签保留。 */
    fun normalizeText(html: String): String =
        spaceRegex.replace(breakRegex.replace(html.replace("\r", "").replace("&nbsp;", " ").replace("&#160;", " "), "\n"), " ")

    /** 粗体、斜体标签转成 ** 与 *，再去标签、解实体。 */
    fun formatInline(html: String): String {
        // Bold is handled before italic, so <b><i>x</i></b> becomes ***x***.
        val bold = boldRegex.replace(html) { "**" + it.groupValues[2] + "**" }
        val italic = italicRegex.replace(bold) { "*" + it.groupValues[2] + "*" }
        // Tags are stripped before entities are decoded, so a &lt;b&gt; written in the text stays
        // as visible text and is not removed as a tag.
        return decodeEntities(stripTags(italic))
    }

    /**
     * The result is null for an empty href or a javascript link. Otherwise it is the href with its
     * entities decoded, not yet resolved against the page.
     */
    fun extractUrl(match: MatchResult): String? =
        decodeEntities(match.groupValues[1].trim()).takeIf { it.isNotEmpty() && !it.startsWith("javascript", true) }

    /** 链接的 title 属性，没有时取链接文字。 */
    fun extractTitle(match: MatchResult): String? {
        // The title attribute is looked for only in the opening tag, that is the text before the
        // first '>'. A blank title falls back to the link text.
        val attr = Regex("""\stitle="([^"]*)"""").find(match.value.substringBefore('>'))?.groupValues?.get(1)
        val text = attr?.takeIf { it.isNotBlank() } ?: stripTags(match.groupValues[2])
        return decodeEntities(text).trim().takeIf { it.isNotEmpty() }
    }

    /** 相对地址按 [base] 补全；无法解析时原样返回。 */
    fun resolveUrl(base: String, href: String): String =
        runCatching { URL(URL(base), href.trim()).toString() }.getOrDefault(href.trim())

    /** 日期统一成 yyyy-MM-dd（以便按文本比较新旧）；认不出时返回去标签后的原文。 */
    fun cleanDate(raw: String): String {
        val text = stripTags(raw).trim()
        // The search runs on the text with tags removed. When nothing matches, that text is
        // returned unchanged.
        val m = Regex("""(\d{4})\s*[-/.年]\s*(\d{1,2})\s*[-/.月]\s*(\d{1,2})""").find(text) ?: return text
        val (y, mo, d) = m.destructured
        // The year is kept as written, and the month and day are padded to two digits: month 3 and
        // day 5 give 03 and 05. This way the text sorts in date order.
        return "%s-%02d-%02d".format(y, mo.toInt(), d.toInt())
    }

    fun stripTags(html: String): String = tagRegex.replace(html, "")

    /**
     * Only decimal and hex character codes and the named entities in the pattern are decoded. Any
     * other entity, or a code that does not parse, stays as written.
     */
    fun decodeEntities(text: String): String =
        Regex("""&(#x[0-9a-fA-F]+|#\d+|amp|lt|gt|quot|apos|nbsp|ldquo|rdquo|mdash|middot);""").replace(text) {
            val e = it.groupValues[1]
            when {
                // The hex digits after #x are read as a code point and turned into their
                // character.
                e.startsWith("#x") -> e.substring(2).toIntOrNull(16)?.let { c -> String(Character.toChars(c)) } ?: it.value
                e.startsWith("#") -> e.substring(1).toIntOrNull()?.let { c -> String(Character.toChars(c)) } ?: it.value
                e == "amp" -> "&"
                e == "lt" -> "<"
                e == "gt" -> ">"
                e == "quot" -> "\""
                e == "apos" -> "'"
                e == "nbsp" -> " "
                e == "ldquo" -> "\u201c"
                e == "rdquo" -> "\u201d"
                // The else branch can only be middot, the one name left in the pattern.
                e == "mdash" -> "\u2014"
                else -> "\u00b7"
            }
        }
}
