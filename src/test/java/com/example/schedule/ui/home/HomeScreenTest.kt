package com.example.schedule.ui.home

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.repo.CountdownRepository
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.weather.WeatherRepository
import com.example.schedule.util.ClassTime
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Job 2, the today page: today's course with its live status, on the classic card list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h2600dp")
class HomeScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        rule.mainClock.advanceTimeBy(200)
        ShadowLooper.idleMainLooper()
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun todaysCourseShowsWithItsLiveStatus() {
        stubs.StandInServer.startForTests()
        rule.mainClock.autoAdvance = false
        runBlocking {
            db.courseDao().insert(CourseEntity(name = "高等数学", dayOfWeek = LocalDate.now().dayOfWeek.value, startSection = 3,
                endSection = 4, startWeek = 1, endWeek = 20, color = 0xFF3B6FD4))
        }
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "home.preferences_pb") })
        // The classic card list (style 0).
        runBlocking { settings.setHomeStyle(0) }
        val vm = HomeViewModel(CourseRepository(db.courseDao()), CountdownRepository(db.countdownDao()),
            settings, WeatherRepository(), FunnyQuoteRepository()).also { viewModels.put("home", it) }
        rule.setContent { HomeScreen(rememberNavController(), vm) }

        // The status by the clock: within half an hour before the start it is UPCOMING.
        val now = LocalTime.now()
        val start = ClassTime.getSectionStart(3)
        val status = when {
            now >= ClassTime.getSectionEnd(4) -> CourseStatus.FINISHED
            now >= start -> CourseStatus.ONGOING
            now >= start.minusMinutes(30) -> CourseStatus.UPCOMING
            else -> CourseStatus.NOT_STARTED
        }
        waitForText("高等数学")
        assertEquals(listOf("高等数学" to status), vm.uiState.value.courses.map { it.course.name to it.status })
    }
}
