package com.example.schedule.ui.notice

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.settings.SettingsRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticeDetailScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun noticeDetailShowsBodyTableAndQueuesTheAttachment() {
        StandInServer.startForTests()
        val url = runBlocking {
            HnitNoticeRepository().fetchPage(NoticeSource.EXAM, NoticeSource.EXAM.url).getOrThrow()
                .items.first { it.title == "关于本学期期末考试安排的通知" }.url
        }
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "notice.preferences_pb") }
        val downloads = NoticeDownloadStore(context, store)
        val viewModel = NoticeDetailViewModel(HnitNoticeRepository(), downloads, SettingsRepository(store))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "noticeDetail?url={url}&src={src}") {
                val args = listOf(navArgument("url") { defaultValue = url }, navArgument("src") { defaultValue = NoticeSource.EXAM.name })
                composable("noticeDetail?url={url}&src={src}", arguments = args) { NoticeDetailScreen(nav, viewModel) }
            }
        }
        waitForText("本学期期末考试定于第十八周")
        rule.onNodeWithText("${NoticeSource.EXAM.label} · 通知公告").assertExists()
        rule.onNodeWithText("公共楼B305").assertExists()
        // Robolectric's download manager numbers its first request 0, which the store takes for a
        // failure (real ids start at 1): use that number up first.
        context.getSystemService(DownloadManager::class.java)!!.enqueue(DownloadManager.Request(Uri.parse(url)))
        rule.onNodeWithText("期末考试安排表.xlsx").performScrollTo().performClick()
        waitForText("已入队")
        // The store writes the record when its enqueue, done on the IO dispatcher, resumes on the
        // main looper; only waitForIdle runs that looper here, so idle it on every check.
        val name = "期末考试安排表.xlsx"
        rule.waitUntil(30_000) { rule.waitForIdle(); runBlocking { downloads.records.first() }.any { it.name == name } }
        val record = runBlocking { downloads.records.first() }.last { it.name == name }
        assertEquals(name to "关于本学期期末考试安排的通知", record.name to record.noticeTitle)
    }
}
