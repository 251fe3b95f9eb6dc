package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollAction
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.di.settingsDataStore
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.notice.NoticeIndexStore
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticeScreensTest {
    @get:Rule
    val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsRepository(context.settingsDataStore)
    private val downloads = NoticeDownloadStore(context, context.settingsDataStore)

    /** Stands in for Hilt: hiltViewModel() outside a back-stack entry asks this owner's factory. */
    private val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                NoticeViewModel::class.java -> NoticeViewModel(HnitNoticeRepository(), db.noticeIndexDao(), context, settings)
                DeptNoticeViewModel::class.java -> DeptNoticeViewModel(HnitNoticeRepository(), settings)
                NoticeDownloadsViewModel::class.java -> NoticeDownloadsViewModel(context, downloads, settings)
                NoticeDetailViewModel::class.java -> NoticeDetailViewModel(HnitNoticeRepository(), downloads, settings)
                else -> error(modelClass.name)
            } as T
        }
    }

    @Before
    fun setUp() {
        StandInServer.startForTests()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun noticesListPagesSwitchesCategoriesShowsDepartmentsAndSearchesTheIndex() {
        runBlocking { NoticeIndexStore(HnitNoticeRepository(), db.noticeIndexDao()).refresh(full = true) }
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                NoticeScreen(rememberNavController())
            }
        }
        waitForText("关于做好第1项重点工作的通知")
        // Scrolling to the end of the first page loads the next one.
        rule.onAllNodes(hasScrollAction())[1].performScrollToNode(hasText("关于做好第10项重点工作的通知"))
        waitForText("关于做好第14项重点工作的通知")

        rule.onNodeWithText(NoticeSource.EXAM.label).performClick()
        waitForText("关于本学期期末考试安排的通知")

        rule.onNodeWithText("院系动态").performClick()
        waitForText("智能制造与机械工程学院通知（第1期）")

        rule.onNodeWithText("校内公告").performClick()
        rule.onNodeWithContentDescription("搜索公告").performClick()
        rule.onNode(hasText("搜索所有公告", substring = true)).performTextInput("缓考")
        waitForText("关于补考与缓考申请的通知")
    }

    @Test
    fun noticeDetailShowsBodyTableAndQueuesTheAttachment() {
        val url = runBlocking {
            HnitNoticeRepository().fetchPage(NoticeSource.EXAM, NoticeSource.EXAM.url).getOrThrow()
                .items.first { it.title == "关于本学期期末考试安排的通知" }.url
        }
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "noticeDetail?url={url}&src={src}") {
                val args = listOf(navArgument("url") { defaultValue = url }, navArgument("src") { defaultValue = NoticeSource.EXAM.name })
                composable("noticeDetail?url={url}&src={src}", arguments = args) {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { NoticeDetailScreen(nav) }
                }
            }
        }
        waitForText("本学期期末考试定于第十八周")
        rule.onNodeWithText("${NoticeSource.EXAM.label} · 通知公告").assertExists()
        rule.onNodeWithText("公共楼B305").assertExists()
        rule.onNodeWithText("期末考试安排表.xlsx").performClick()
        waitForText("已入队")
        assertEquals("期末考试安排表.xlsx", runBlocking { downloads.records.first().last().name })
    }
}
