package com.example.schedule.ui.memo

import android.content.Context
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.data.repo.MemoRepository
import com.example.schedule.util.SecureStore
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h900dp")
class MemoScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val repo = MemoRepository(db.memoDao())

    /** The view models are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun viewModel() = MemoViewModel(repo).also { viewModels.put("memo", it) }

    private fun stored() = runBlocking { db.memoDao().allOnce() }

    @Test
    fun addedHomeworkIsStoredEncryptedWithItsDeadline() {
        val vm = viewModel()
        rule.setContent { MemoEditScreen(rememberNavController(), vm) }
        rule.onNodeWithText("备忘录标题").performTextInput("  交实验报告 ")
        rule.onNodeWithText("作业").performClick()
        rule.onNodeWithText("明天").performClick()
        rule.onNodeWithText("保存备忘").performClick()

        rule.waitUntil(30_000) { stored().isNotEmpty() }
        val memo = stored().single()
        assertTrue(memo.content.startsWith("enc1:"))
        assertEquals("交实验报告", SecureStore.decryptIfPrefixed(memo.content))
        val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(tomorrow to true, memo.deadline to memo.isHomework)
    }

    @Test
    fun listGroupsByDeadlineFiltersTicksAndDeletes() {
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        runBlocking {
            repo.saveMemo(MemoEntity(content = "今天交", deadline = today))
            repo.saveMemo(MemoEntity(content = "随手记"))
        }
        val vm = viewModel()
        rule.setContent { MemoScreen(rememberNavController(), vm) }
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("无截止")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("今天").assertExists()
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        rule.waitUntil(30_000) { stored().any { it.isDone } }
        assertEquals("今天交", SecureStore.decryptIfPrefixed(stored().single { it.isDone }.content))
        rule.onNodeWithText("已完成").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("随手记")).fetchSemanticsNodes().isEmpty() }
    }
}
