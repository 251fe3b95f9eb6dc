package com.example.schedule.ui.home

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.repo.CountdownRepository
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.weather.WeatherRepository
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The today page's rules through its view model: the chosen date's courses with their status, and countdown days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Runs on the Robolectric main looper, so the collector advances only when waitFor idles it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    /**
     * The order matters: stop collecting, clear view models, and only then close the database they
     * query.
     */
    @After fun close() { scope.cancel(); viewModels.clear(); db.close() }

    /**
     * Idles the looper, then checks the condition, up to 3,000 times with a 10 ms sleep between
     * checks, which is about 30 s before it fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(3_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun anotherDateShowsItsCoursesWithStatusAndTheCountdownCountsWholeDays() {
        stubs.StandInServer.startForTests()
        val vm = HomeViewModel(CourseRepository(db.courseDao()), CountdownRepository(db.countdownDao()),
            SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "home.preferences_pb") }), WeatherRepository(), FunnyQuoteRepository()).also { viewModels.put("home", it) }
        // The course is placed on tomorrow's weekday, so selecting this date finds it.
        val day = LocalDate.now().plusDays(1)
        runBlocking {
            db.courseDao().insert(CourseEntity(name = "大学英语", dayOfWeek = day.dayOfWeek.value, startSection = 3, endSection = 4,
                startWeek = 1, endWeek = 20, color = 0xFF3B6FD4))
        }
        scope.launch { vm.uiState.collect {} }
        // The target is 3 days plus 1 hour ahead (259,200,000 + 3,600,000 ms). The extra hour
        // keeps the whole-day count at 3, as asserted, even after some milliseconds pass.
        vm.saveCountdown("期末考试", System.currentTimeMillis() + 3 * 86_400_000L + 3_600_000L)
        waitFor { vm.uiState.value.countdown is CountdownUiState.Active }
        vm.selectDate(day)
        waitFor { vm.uiState.value.courses.isNotEmpty() }
        val state = vm.uiState.value
        // Tomorrow's course has not begun yet, so its status is NOT_STARTED.
        assertEquals(listOf("大学英语" to CourseStatus.NOT_STARTED), state.courses.map { it.course.name to it.status })
        assertEquals(3L, (state.countdown as CountdownUiState.Active).remainingDays)
        // Two days before tomorrow is yesterday, a different weekday, so no course matches it.
        vm.selectDate(day.minusDays(2))
        waitFor { vm.uiState.value.courses.isEmpty() }
    }
}
