package com.example.schedule.ui.stats

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.StatsCalculator
import java.io.File
import java.time.LocalDate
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
class StatsScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return rule.waitForIdle()
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun course(name: String, weekType: Int = 0, pattern: String? = null, start: Int = 1, end: Int = 2) =
        CourseEntity(name = name, dayOfWeek = 1, startSection = start, endSection = end,
            startWeek = 1, endWeek = 4, weekType = weekType, color = 0xFF3B6FD4, weekPattern = pattern)

    @Test
    fun showsTheTermsSubjectsAndNoPreviousTerm() {
        runBlocking { db.courseDao().insert(course("高等数学")) }
        val vm = StatsViewModel(
            CourseRepository(db.courseDao()),
            SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "stats.preferences_pb") }),
            db.semesterDao()
        ).also { viewModels.put("stats", it) }
        rule.setContent { StatsScreen(rememberNavController(), vm) }
        waitFor { vm.uiState.value.subjects.isNotEmpty() }
        rule.onAllNodesWithText("高等数学").onFirst().assertExists()
        rule.onNodeWithText("上学期").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { vm.uiState.value.range == StatsRange.PREVIOUS }
        rule.onNodeWithText("暂无上学期的课表数据", substring = true).assertExists()
    }

    @Test
    fun totalsCountEveryMeetingWeekByItsSections() {
        val stats = StatsCalculator.compute(
            listOf(course("物理", weekType = 1), course("英语", pattern = "2,4", start = 3, end = 5)),
            emptyMap(), LocalDate.of(2026, 3, 2), ""
        )
        // Odd weeks 1 and 3 of 1..4 give two meetings of two sections; the week list 2,4 gives
        // two meetings of three sections and ranks first.
        assertEquals(listOf("英语" to 6, "物理" to 4), stats.map { it.name to it.hours })
        assertEquals(mapOf(1 to 2, 3 to 2), stats[1].weeklyHours)
        assertEquals(listOf(LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 23)), stats[0].records.map { it.date })
    }
}
