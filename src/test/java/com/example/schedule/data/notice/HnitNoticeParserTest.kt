/*
 * Runs HnitNoticeRepository against the SchoolSite part of StandInServer, covering main list
 * pages, department lists in three layouts, and notice detail pages. Each fetch returns a Result.
 * getOrThrow unwraps it, so a failed fetch fails the test. A page's nextPageUrl is fed into the
 * next fetch until it comes back null.
 */
package com.example.schedule.data.notice

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.SchoolSite
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HnitNoticeParserTest {
    private val repo = HnitNoticeRepository()

    @Test
    fun listPagesFollowNextLinksToTheEndAndFlagOffSiteLinks() = runBlocking {
        val site = StandInServer.startForTests().part<SchoolSite>()
        val first = repo.fetchPage(NoticeSource.IMPORTANT, NoticeSource.IMPORTANT.url).getOrThrow()
        val second = repo.fetchPage(NoticeSource.IMPORTANT, first.nextPageUrl!!).getOrThrow()
        // The IMPORTANT source holds 14 notices: the first page has 10 and a next link, and the
        // second has the other 4 and no next link.
        assertEquals(10, first.items.size)
        assertEquals(4, second.items.size)
        assertNull(second.nextPageUrl)
        val item = first.items.first()
        // Item URLs are absolute, with two numeric path segments. Dates are in the yyyy-MM-dd
        // form, so comparing them as strings orders them, and the list runs newest first.
        assertTrue(item.url, item.url.matches(Regex("https://www\\.hnit\\.edu\\.cn/info/\\d+/\\d+\\.htm")))
        assertTrue(item.dateText.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertTrue(first.items.zipWithNext().all { (a, b) -> a.dateText >= b.dateText })

        val dept = repo.fetchDeptPage(DepartmentSites.first().feeds.first().url).getOrThrow()
        // The first department feed gives three items, and only the third is flagged external.
        assertEquals(listOf(false, false, true), dept.items.map { it.external })
        // A department list written as link cards gives titles, dates and summaries too.
        val cards = repo.fetchDeptPage("https://www.hnit.edu.cn/chxy/index/tzgg.htm").getOrThrow()
        assertEquals(3, cards.items.size)
        assertTrue(cards.items.all { it.title.startsWith("材料科学与工程学院") && it.summary != null && it.dateText.isNotEmpty() })
        // A department list served by list.jsp pages on through its PAGENUM to the end.
        val feed = "https://www.hnit.edu.cn/gcxlzx/list.jsp?urltype=tree.TreeTempUrl&wbtreeid=1078"
        (1..9).forEach { site.add(SchoolSite.Notice("/gcxlzx/list.jsp?wbtreeid=1078", "实践教学安排（第${it}批）", LocalDate.now().minusDays(40L + it), listOf("详见正文。"))) }
        val deptFirst = repo.fetchDeptPage(feed).getOrThrow()
        assertEquals(10, deptFirst.items.size)
        // The next link must carry the tree id and ask for PAGENUM=2. Otherwise the second fetch
        // would load a different list.
        assertTrue(deptFirst.nextPageUrl!!, deptFirst.nextPageUrl!!.contains("wbtreeid=1078") && deptFirst.nextPageUrl!!.contains("PAGENUM=2"))
        val deptLast = repo.fetchDeptPage(deptFirst.nextPageUrl!!).getOrThrow()
        assertEquals(listOf("实践教学安排（第8批）", "实践教学安排（第9批）"), deptLast.items.map { it.title })
        assertNull(deptLast.nextPageUrl)
    }

    @Test
    fun detailPageGivesTitleDateParagraphsTableAndAttachments() = runBlocking {
        StandInServer.startForTests()
        val list = repo.fetchPage(NoticeSource.EXAM, NoticeSource.EXAM.url).getOrThrow()
        // The detail is reached from a list item so that its title and date can be compared with
        // the list's.
        val item = list.items.first { it.title == "关于本学期期末考试安排的通知" }
        val detail = repo.fetchDetail(item.url).getOrThrow()
        assertEquals(item.title, detail.title)
        assertEquals(item.dateText, detail.date)
        val paragraphs = detail.blocks.filterIsInstance<NoticeBlock.Paragraph>().map { it.text }
        assertEquals("各学院、各位同学：", paragraphs.first())
        assertTrue(paragraphs.any { it.contains("**学生证**") })
        val table = detail.blocks.filterIsInstance<NoticeBlock.Table>().single()
        // The first row is all header cells. Row 1 opens with a cell spanning 2 rows, so row 2 has
        // no cell for that column and starts with the time 14:30-16:30.
        assertTrue(table.rows.first().all { it.isHeader })
        assertEquals(2, table.rows[1][0].rowSpan)
        assertEquals(listOf("14:30-16:30", "大学物理", "公共楼B305"), table.rows[2].map { it.text })
        val file = detail.attachments.single()
        assertEquals("期末考试安排表.xlsx", file.name)
        // The attachment link is a download.jsp URL with a wbfileid parameter, and its referer is
        // the notice's own URL.
        assertTrue(file.url, file.url.contains("download.jsp?") && file.url.contains("&wbfileid="))
        assertEquals(item.url, file.referer)

        val withImage = repo.fetchPage(NoticeSource.COURSE, NoticeSource.COURSE.url).getOrThrow().items
            .first { it.title.contains("选课") }
        val blocks = repo.fetchDetail(withImage.url).getOrThrow().blocks
        // The image closing the course-selection notice becomes the last block. A detail URL with
        // no page behind it gives a failed Result, not a thrown exception.
        assertTrue(blocks.last() is NoticeBlock.Image)
        assertTrue(repo.fetchDetail("https://www.hnit.edu.cn/info/1/1.htm").isFailure)
    }
}
