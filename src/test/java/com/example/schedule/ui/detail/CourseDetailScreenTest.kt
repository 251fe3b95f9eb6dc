package com.example.schedule.ui.detail

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.repo.MemoRepository
import com.example.schedule.data.settings.SettingsRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourseDetailScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val memos = MemoRepository(db.memoDao())

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(timeoutMillis = 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Test
    fun addsANoteToTheCourseAndDeletesTheCourse() {
        val id = runBlocking {
            db.courseDao().insert(CourseEntity(name = "线性代数", dayOfWeek = 3, startSection = 3, endSection = 4,
                startWeek = 1, endWeek = 16, color = 0xFF3B6FD4, location = "B202"))
        }
        val vm = CourseDetailViewModel(SavedStateHandle(mapOf("id" to id.toString())), CourseRepository(db.courseDao()),
            memos, SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "detail.preferences_pb") })).also { viewModels.put("detail", it) }
        rule.setContent { CourseDetailScreen(rememberNavController(), vm) }
        waitFor { vm.uiState.value.course != null }
        rule.onNodeWithText("新建备忘").performScrollTo().performTextInput("交作业")
        rule.onNodeWithText("添加").performScrollTo().performClick()
        waitFor { runBlocking { memos.byCourse(id).first() }.isNotEmpty() }
        assertEquals("交作业", runBlocking { memos.byCourse(id).first() }.single().content)
        rule.onNodeWithText("删除课程").performScrollTo().performClick()
        rule.onAllNodesWithText("删除").onLast().performClick()
        waitFor { runBlocking { db.courseDao().allOnce() }.isEmpty() }
    }
}
