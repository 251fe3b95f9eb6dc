/*
 * School notices and a notice's detail as a user runs them: MainActivity on a fresh
 * install against the stand-in school site, with WorkManager's test driver behind the app's own
 * worker factory.
 */
package com.example.schedule.ui.notice

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.AppJobTest
import com.example.schedule.ScheduleApplication
import com.example.schedule.data.di.settingsDataStore
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.navigation.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.SchoolSite

class NoticeJobTest : AppJobTest() {
    /** WorkManager's test driver, running the app's workers through the app's own factory. */
    private val workManager = WorkManagerTestInitHelper.initializeTestWorkManager(context,
        Configuration.Builder().setExecutor(SynchronousExecutor())
            .setWorkerFactory((context as ScheduleApplication).workerFactory).build())
        .let { WorkManager.getInstance(context) }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }

    private fun shown(text: String) = runCatching { rule.onNodeWithText(text).assertIsDisplayed() }.isSuccess

    private fun indexRuns() = workManager.getWorkInfosForUniqueWork("notice_index_now").get()

    @Test
    fun noticesPageThroughSwitchCategoriesDepartmentsAndStylesSearchAndReindex() {
        passFirstRun()
        open("notices")
        waitForText("关于做好第1项重点工作的通知")
        // Reaching the end of the first page loads the next one.
        val list = rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("重点工作", substring = true)))
        var row = 0
        waitFor { runCatching { list.performScrollToIndex(row) }.onSuccess { row++ }; shown("关于做好第14项重点工作的通知") }

        click(NoticeSource.EXAM.label)
        waitForText("关于本学期期末考试安排的通知")
        click("院系动态")
        waitForText("智能制造与机械工程学院通知（第1期）")
        // A redesigned style (the default is one as well) shows the redesigned list: the prism
        // department rows, then every category at once, newest first.
        write { app.settingsRepository.setNoticeStyle(NoticeStyle.PRISM.ordinal) }
        waitForText("DEPARTMENT")
        click("全部")
        waitForText("关于本学期期末考试安排的通知")
        // The style setting swaps the whole list page.
        write { app.settingsRepository.setNoticeStyle(NoticeStyle.CANDY.ordinal) }
        waitForText("湖南工学院 · 五栏聚合 + 院系动态")
        write { app.settingsRepository.setNoticeStyle(NoticeStyle.DAWN.ordinal) }
        waitForText("湖工晨读")

        // The empty index queued its first build on opening; it runs once the network is up.
        val build = indexRuns().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(build.id)
        waitFor(60_000) { workManager.getWorkInfoById(build.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        rule.onNodeWithContentDescription("搜索公告").performClick()
        waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("缓考")
        waitForText("关于补考与缓考申请的通知")
        // Re-index queues a new run of the index worker.
        rule.onNodeWithContentDescription("重建索引").performClick()
        waitFor { indexRuns().any { it.state == WorkInfo.State.ENQUEUED } }
    }

    @Test
    fun aNextPageThatFailedToLoadIsRetriedFromTheListFooter() {
        // The school's important notices fill two pages: 第1 to 第10项 on the first, 第11 to 第14项 on
        // the second.
        val site = server.part<SchoolSite>()
        val secondPage = site.notices.filter { Regex("关于做好第1[1-4]项重点工作的通知").matches(it.title) }
        passFirstRun()
        open("notices")
        write { app.settingsRepository.setNoticeStyle(NoticeStyle.CANDY.ordinal) }
        waitForText("湖南工学院 · 五栏聚合 + 院系动态")
        click(NoticeSource.IMPORTANT.label)
        waitForText("关于做好第1项重点工作的通知")
        val list = rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("重点工作", substring = true)))
        var row = 0
        // The second page is gone from the site while the list reaches its end, and back for the retry.
        site.notices.removeAll(secondPage)
        try {
            waitFor { runCatching { list.performScrollToIndex(row) }.onSuccess { row++ }; shown("加载更多失败：HTTP 404 · 上滑重试") }
        } finally {
            site.notices.addAll(secondPage)
        }
        rule.onNodeWithText("加载更多失败：HTTP 404 · 上滑重试").performClick()
        waitFor { runCatching { list.performScrollToIndex(row) }.onSuccess { row++ }; shown("关于做好第14项重点工作的通知") }
    }

    @Test
    fun noticeDetailShowsBodyOrWebPageAndItsAttachmentDownloadsAndOpens() {
        passFirstRun()
        val url = runBlocking {
            HnitNoticeRepository().fetchPage(NoticeSource.EXAM, NoticeSource.EXAM.url).getOrThrow()
                .items.first { it.title == "关于本学期期末考试安排的通知" }.url
        }
        open(Screen.noticeDetailRoute(url, NoticeSource.EXAM.name))
        waitForText("本学期期末考试定于第十八周", substring = true)
        rule.onNodeWithText("${NoticeSource.EXAM.label} · 通知公告").assertExists()
        rule.onNodeWithText("公共楼B305").assertExists()

        // Robolectric's download manager numbers its first request 0, which the store takes for a
        // failure (real ids start at 1): use that number up first.
        val dm = context.getSystemService(DownloadManager::class.java)!!
        dm.enqueue(DownloadManager.Request(Uri.parse(url)))
        val name = "期末考试安排表.xlsx"
        rule.onNodeWithText(name).performScrollTo()
        waitFor { shown(name) }
        rule.onNodeWithText(name).performClick()
        waitForText("已入队", substring = true)
        val downloads = NoticeDownloadStore(context, context.settingsDataStore)
        waitFor { runBlocking { downloads.records.first() }.any { it.name == name } }
        val record = runBlocking { downloads.records.first() }.single { it.name == name }
        assertEquals("关于本学期期末考试安排的通知", record.noticeTitle)
        shadowOf(dm).getRequest(record.downloadId).let { shadowOf(it).setStatus(DownloadManager.STATUS_SUCCESSFUL) }

        // A notice with nothing to show natively opens as its web page, which also opens in the browser.
        val embedded = runBlocking {
            HnitNoticeRepository().fetchPage(NoticeSource.CALENDAR, NoticeSource.CALENDAR.url).getOrThrow()
                .items.first { it.title == "本学期作息时间表" }.url
        }
        open(Screen.noticeDetailRoute(embedded, NoticeSource.CALENDAR.name))
        waitFor { webView(rule.activity.window.decorView) != null }
        assertEquals(embedded, shadowOf(webView(rule.activity.window.decorView)).lastLoadedUrl)
        rule.onNodeWithContentDescription("浏览器打开原公告").performClick()
        val browser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse(embedded), browser.action to browser.data)

        // The finished download shows in the notices page's download history and opens in a viewer.
        open("notices")
        // The page shows the Gazette list until the style setting (a redesigned style) arrives.
        waitForText("全部")
        rule.onNodeWithContentDescription("下载历史").performClick()
        waitForText("已完成 1", substring = true)
        waitForText(name)
        click("打开")
        val viewer = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to dm.getUriForDownloadedFile(record.downloadId), viewer.action to viewer.data)
    }
}
