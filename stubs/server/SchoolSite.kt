/*
 * Stands in for the school website www.hnit.edu.cn (C2): notice list pages of the school and its
 * departments (data/notice/DepartmentSites.kt, NoticeSource), notice pages and attachments, in the
 * HTML shape that data/notice's parser reads.
 *
 * It holds notices, each filed under the list page it belongs to (a category's or a department
 * feed's address). A list page shows its notices newest first, ten a page: the first page at the
 * list's own address, page n at <list>/<n>.htm, each with a "下页" link while more follow. Rows are
 * <li><span class="time">date</span><a href title>…</a></li>; lists under /index/ of a department
 * use link cards instead (<li class="card"><a title><div class="ll">title</div><span>summary
 * </span><div class="rr">date</div></a></li>). Links are relative to the page, as the real site
 * writes them. A notice page carries the title, the date, the body (paragraphs with bold runs,
 * an optional table with spans, an optional image) and the attachment list; attachments and images
 * are served as files computed from the notice. A notice whose link leaves the site (an article
 * on another host) is listed but has no page here.
 */
package stubs

import com.example.schedule.data.notice.DepartmentSites
import com.example.schedule.data.notice.NoticeSource
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URI
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class SchoolSite : Part("www.hnit.edu.cn") {
    /**
     * One held notice: the list page it is filed under ([list], a path such as /jwc/ksap.htm or
     * /gcxlzx/list.jsp?wbtreeid=1078), its title, date, body paragraphs, an optional table (first
     * row the header; a cell "^" is covered by the cell above), whether it shows an image, its
     * attachment file names and, for an article on another host, that address.
     */
    class Notice(
        val list: String,
        val title: String,
        val date: LocalDate,
        val paragraphs: List<String>,
        val table: List<List<String>> = emptyList(),
        val image: Boolean = false,
        val attachments: List<String> = emptyList(),
        val external: String? = null,
    ) {
        var id = 0
    }

    private val nextId = AtomicInteger(10000)
    val notices = CopyOnWriteArrayList<Notice>()

    init {
        val today = LocalDate.now()
        val school = listOf(
            Notice(
                path(NoticeSource.EXAM.url), "关于本学期期末考试安排的通知", today.minusDays(1),
                listOf("各学院、各位同学：", "本学期期末考试定于第十八周至第十九周进行，具体安排见下表。", "请考生携带**学生证**与**身份证**提前十五分钟进入考场。"),
                table = listOf(
                    listOf("日期", "时间", "课程", "考场"),
                    listOf("第18周周一", "09:00-11:00", "高等数学A(二)", "公共楼A201"),
                    listOf("^", "14:30-16:30", "大学物理", "公共楼B305"),
                    listOf("第18周周三", "09:00-11:00", "数据结构", "计算机楼302"),
                ),
                attachments = listOf("期末考试安排表.xlsx"),
            ),
            Notice(path(NoticeSource.EXAM.url), "关于全国大学英语四、六级考试报名的通知", today.minusDays(6),
                listOf("各位同学：", "本次考试报名时间为下周一至周五，逾期不再补报。"), attachments = listOf("报名流程说明.pdf")),
            Notice(path(NoticeSource.EXAM.url), "关于补考与缓考申请的通知", today.minusDays(15),
                listOf("申请补考或缓考的同学，请在规定时间内向所在学院提交申请表。"), attachments = listOf("缓考申请表.docx")),
            Notice(path(NoticeSource.ASSIGNMENT.url), "关于下学期教学任务落实的通知", today.minusDays(3),
                listOf("各教学单位：", "请于本月底前完成下学期教学任务的核对与提交。")),
            Notice(path(NoticeSource.ASSIGNMENT.url), "关于开展期中教学检查的通知", today.minusDays(20),
                listOf("期中教学检查自第九周开始，重点检查教学秩序与作业批改情况。")),
            Notice(path(NoticeSource.COURSE.url), "关于公共选修课选课的通知", today.minusDays(2),
                listOf("选课系统将于本周五开放，每位同学本学期限选**两门**公共选修课。"), image = true),
            Notice(path(NoticeSource.COURSE.url), "关于调整部分课程上课地点的通知", today.minusDays(9),
                listOf("因教室维修，下列课程自下周起调整上课地点，请相互转告。")),
            Notice(path(NoticeSource.CALENDAR.url), "本学年校历", today.minusDays(40),
                listOf("本学年校历如下，请各单位据此安排工作。"), image = true, attachments = listOf("校历.pdf")),
            // A notice whose body is an embedded document: nothing for the app to read natively.
            Notice(path(NoticeSource.CALENDAR.url), "本学期作息时间表", today.minusDays(45), emptyList()),
        ) + (1..14).map { n ->
            Notice(path(NoticeSource.IMPORTANT.url), "关于做好第${n}项重点工作的通知", today.minusDays(2L * n),
                listOf("各单位：", "现就第${n}项重点工作的有关事项通知如下，请认真贯彻落实。"))
        }
        // Each department feed that the app reads holds a few notices; one of them links to an
        // article on another host.
        val departments = DepartmentSites.flatMap { site ->
            site.feeds.flatMapIndexed { f, feed ->
                (1..3).map { n ->
                    Notice(
                        path(feed.url), "${site.name}${feed.kind}（第${n}期）", today.minusDays((5L * n) + f),
                        listOf("${site.name}${feed.kind}第${n}期，详见正文。"),
                        external = if (n == 3 && f == 0 && site == DepartmentSites.first()) "https://mp.weixin.qq.com/s/hnit-$n" else null,
                    )
                }
            }
        }
        (school + departments).forEach(::add)

        get("/system/_content/download.jsp") { call -> attachment(call) }
        get("/__local/{a}/{name}") { call -> image(call.param("name").orEmpty()) }
        get("/info/{list}/{id}") { call -> page(call.param("id").orEmpty().removeSuffix(".htm").toIntOrNull()) }
        get("*") { call -> listPage(call) }
    }

    /** Files [notice] and gives it the next id. */
    fun add(notice: Notice) {
        notice.id = nextId.incrementAndGet()
        notices += notice
    }

    /** The path of a list address, with the query's wbtreeid kept for list.jsp addresses. */
    private fun path(url: String): String {
        val uri = URI(url)
        val tree = Call.decodeQuery(uri.rawQuery)["wbtreeid"]
        return uri.path + (tree?.let { "?wbtreeid=$it" } ?: "")
    }

    private fun listPage(call: Call): Reply {
        // Page n of list L.htm is L/n.htm; list.jsp pages take the page as the query's PAGENUM.
        val tree = call.query["wbtreeid"]?.let { "?wbtreeid=$it" } ?: ""
        val pageMatch = Regex("""^(.*)/(\d+)\.htm$""").find(call.path)
        val (list, page) = when {
            tree.isNotEmpty() -> call.path + tree to (call.query["PAGENUM"]?.toIntOrNull() ?: 1)
            pageMatch != null && notices.any { it.list == pageMatch.groupValues[1] + ".htm" } ->
                pageMatch.groupValues[1] + ".htm" to pageMatch.groupValues[2].toInt()
            else -> call.path to 1
        }
        val held = notices.filter { it.list == list }.sortedByDescending { it.date }
        if (held.isEmpty()) return Reply.html(shell("页面不存在", "<p>页面不存在</p>"), 404)
        val pages = (held.size + PAGE_SIZE - 1) / PAGE_SIZE
        if (page !in 1..pages) return Reply.html(shell("页面不存在", "<p>页面不存在</p>"), 404)
        val shown = held.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        // Links are written relative to the page's own folder, as the real site does.
        val up = "../".repeat(call.path.trim('/').count { it == '/' })
        val cards = list.contains("/index/") && !list.startsWith("/index/")
        val rows = shown.joinToString("\n") { n ->
            val href = n.external ?: "${up}info/${listId(n.list)}/${n.id}.htm"
            if (cards) {
                "<li class=\"card\"><a href=\"$href\" title=\"${esc(n.title)}\" target=\"_blank\"><div class=\"ll\">${esc(n.title)}</div>" +
                    "<span>${esc(n.paragraphs.first())}</span><div class=\"rr\">${n.date}</div></a></li>"
            } else {
                "<li id=\"line_u9_${n.id}\"><span class=\"time\">${n.date}</span><a href=\"$href\" title=\"${esc(n.title)}\" target=\"_blank\">${esc(n.title)}</a></li>"
            }
        }
        val next = when {
            page >= pages -> "<span class=\"p_next p_fun_d\">下页</span>"
            tree.isNotEmpty() -> "<span class=\"p_next p_fun\"><a href=\"${call.path.substringAfterLast('/')}$tree&amp;PAGENUM=${page + 1}\">下页</a></span>"
            page == 1 -> "<span class=\"p_next p_fun\"><a href=\"${list.substringAfterLast('/').removeSuffix(".htm")}/${page + 1}.htm\">下页</a></span>"
            else -> "<span class=\"p_next p_fun\"><a href=\"${page + 1}.htm\">下页</a></span>"
        }
        val body = "<div class=\"list\"><ul>\n$rows\n</ul></div>\n<div class=\"pb_sys_common\">共${held.size}条 $page/$pages $next</div>"
        return Reply.html(shell("通知公告", body))
    }

    private fun page(id: Int?): Reply {
        val n = notices.firstOrNull { it.id == id && it.external == null }
            ?: return Reply.html(shell("页面不存在", "<p>页面不存在</p>"), 404)
        val body = StringBuilder()
        n.paragraphs.forEach { p ->
            body.append("<p style=\"text-indent:2em\">").append(esc(p).replace(Regex("""\*\*(.+?)\*\*"""), "<strong>$1</strong>")).append("</p>\n")
        }
        if (n.table.isNotEmpty()) body.append(table(n.table))
        if (n.image) body.append("<p style=\"text-align:center\"><img src=\"/__local/A/${n.id}.png\" width=\"600\" /></p>\n")
        val files = n.attachments.withIndex().joinToString("\n") { (i, name) ->
            "<li>附件【<a href=\"/system/_content/download.jsp?urltype=news.DownloadAttachUrl&amp;owner=${n.id}&amp;wbfileid=${n.id * 10 + i}\" target=\"_blank\">${esc(name)}</a>】已下载<span>0</span>次</li>"
        }
        val html = """
            <form name="_newscontent_fromname">
            <div class="content-title"><h3>${esc(n.title)}</h3><div class="content-info">发布时间：${n.date}&nbsp;&nbsp;点击数：<span>${n.id % 997}</span></div></div>
            <div id="vsb_content"><div class="v_news_content">
            $body</div></div>
            ${if (files.isEmpty()) "" else "<ul style=\"list-style-type:none;\">\n$files\n</ul>"}
            </form>
        """.trimIndent()
        return Reply.html(shell(n.title, html))
    }

    /** Rows to HTML; a "^" cell is covered by a rowspan of the cell above it. */
    private fun table(rows: List<List<String>>): String {
        val out = StringBuilder("<table border=\"1\" cellspacing=\"0\">\n")
        rows.forEachIndexed { r, row ->
            out.append("<tr>")
            row.forEachIndexed { c, cell ->
                if (cell == "^") return@forEachIndexed
                val span = (r + 1 until rows.size).takeWhile { rows[it].getOrNull(c) == "^" }.size + 1
                val tag = if (r == 0) "th" else "td"
                out.append("<$tag").append(if (span > 1) " rowspan=\"$span\"" else "").append(">").append(esc(cell)).append("</$tag>")
            }
            out.append("</tr>\n")
        }
        return out.append("</table>\n").toString()
    }

    /** The attachment [call] names, as a file whose text says which notice and file it is. */
    private fun attachment(call: Call): Reply {
        val fileId = call.param("wbfileid")?.toIntOrNull() ?: return Reply.text("附件不存在", 404)
        val n = notices.firstOrNull { it.id == fileId / 10 } ?: return Reply.text("附件不存在", 404)
        val name = n.attachments.getOrNull(fileId % 10) ?: return Reply.text("附件不存在", 404)
        val text = "湖南工学院 · ${n.title}\n附件：$name\n发布日期：${n.date}\n"
        return Reply.bytes("application/octet-stream", text.toByteArray())
    }

    /** The image of notice <id>.png: a small picture in a colour taken from the id. */
    private fun image(name: String): Reply {
        val n = notices.firstOrNull { "${it.id}.png" == name && it.image } ?: return Reply.text("图片不存在", 404)
        val img = BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color((n.id * 2654435761L).toInt() or 0x404040)
        g.fillRect(0, 0, 60, 40)
        g.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        return Reply.bytes("image/png", bytes)
    }

    /** The folder number of a list's notice pages (/info/<n>/<id>.htm), fixed per list. */
    private fun listId(list: String): Int = 1000 + (list.hashCode() and 0x7fffffff) % 9000

    private fun shell(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}-湖南工学院</title></head>" +
            "<body><div class=\"header\"><a href=\"/\">湖南工学院</a></div>\n$body\n<div class=\"footer\">湖南工学院 版权所有</div></body></html>"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        const val PAGE_SIZE = 10
    }
}
