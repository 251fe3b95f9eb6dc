package com.example.schedule.ui.notice

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.notice.NoticeIndexStore
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.settings.SettingsRepository
import dagger.hilt.android.internal.lifecycle.NoHiltActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticeScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun noticesPageThroughSwitchCategoriesShowDepartmentsSearchReindexAndOpenADownload() {
        StandInServer.startForTests()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        runBlocking { NoticeIndexStore(HnitNoticeRepository(), db.noticeIndexDao()).refresh(full = true) }
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "notice.preferences_pb") }
        val settings = SettingsRepository(store)
        // A finished attachment download for the downloads list. Robolectric numbers its first
        // request 0, which the store takes for a failure: use that number up first.
        val dm = context.getSystemService(DownloadManager::class.java)!!
        dm.enqueue(DownloadManager.Request(Uri.parse("https://www.hnit.edu.cn/")))
        val downloads = NoticeDownloadStore(context, store)
        val attachment = NoticeAttachment("选课手册.pdf", "https://www.hnit.edu.cn/files/a.pdf", "https://www.hnit.edu.cn/")
        val id = runBlocking { downloads.enqueue(attachment, "选课通知", NoticeSource.COURSE.label) }
        shadowOf(dm).getRequest(id).let { shadowOf(it).setStatus(DownloadManager.STATUS_SUCCESSFUL) }
        // The screen's hiltViewModel() calls get the real view models from this owner.
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    NoticeViewModel::class.java -> NoticeViewModel(HnitNoticeRepository(), db.noticeIndexDao(), context, settings)
                    DeptNoticeViewModel::class.java -> DeptNoticeViewModel(HnitNoticeRepository(), settings)
                    else -> NoticeDownloadsViewModel(context, downloads, settings)
                } as T
            }
        }
        rule.setContent {
            CompositionLocalProvider(LocalContext provides NoHiltActivity(context), LocalViewModelStoreOwner provides owner) {
                NoticeScreen(rememberNavController())
            }
        }
        waitForText("关于做好第1项重点工作的通知")
        // Reaching the end of the first page loads the next one.
        val list = rule.onNode(hasScrollToIndexAction())
        rule.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText("关于做好第14项重点工作的通知")) }.isSuccess }

        rule.onNodeWithText(NoticeSource.EXAM.label).performClick()
        waitForText("关于本学期期末考试安排的通知")

        rule.onNodeWithText("院系动态").performClick()
        waitForText("智能制造与机械工程学院通知（第1期）")

        rule.onNodeWithText("校内公告").performClick()
        rule.onNodeWithContentDescription("搜索公告").performClick()
        rule.onNode(hasText("搜索所有公告", substring = true)).performTextInput("缓考")
        waitForText("关于补考与缓考申请的通知")
        // Re-index queues the index worker's unique run.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        rule.onNodeWithContentDescription("重建索引").performClick()
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("notice_index_now").get().size)

        // The downloads list of the default (redesigned) style counts and shows the finished
        // attachment, and 打开 hands its file to a viewer.
        rule.onNodeWithContentDescription("返回").performClick()
        rule.onNodeWithContentDescription("下载历史").performClick()
        waitForText("已完成 1")
        waitForText("选课手册.pdf")
        rule.onNodeWithText("打开").performClick()
        val opened = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to dm.getUriForDownloadedFile(id), opened.action to opened.data)
        owner.viewModelStore.clear()
        db.close()
    }
}
