/*
 * Tests the week screen's date and layout rules and how a course card is drawn. Week numbers are
 * worked out from a term start date that falls mid-week and are clamped to the term, section times
 * come from the fixed class table, and courses whose sections overlap are given side-by-side
 * lanes. A second test draws a capsule card on a white box with real graphics and reads a pixel to
 * show that the card's sheen is clipped by its rounded corner.
 */
package com.example.schedule.ui.week

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeekScheduleScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    /**
     * Each poll first runs all pending main-looper work, so that Room and view-model callbacks
     * posted there are delivered before the condition is checked.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(timeoutMillis = 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Test
    fun weekNumbersClampToTheTermAndSharedSectionsSitSideBySide() {
        val start = LocalDate.of(2026, 9, 9) // a Wednesday: week 1 starts on Monday the 7th
        // 1 September lies before the term starts and clamps to week 1; 22 September lies in the
        // week of Monday the 21st, which is (21 − 7) / 7 + 1 = 3.
        assertEquals(1, WeekCalculator.currentWeekNumber(start, LocalDate.of(2026, 9, 1), 20))
        assertEquals(3, WeekCalculator.currentWeekNumber(start, LocalDate.of(2026, 9, 22), 20))
        // June of the next year lies far past week 20 and clamps to the last week.
        assertEquals(20, WeekCalculator.currentWeekNumber(start, LocalDate.of(2027, 6, 1), 20))
        // Monday of week 3 is the 7th plus two weeks, which is the 21st.
        assertEquals(LocalDate.of(2026, 9, 21), WeekCalculator.mondayOfWeek(start, 3))
        assertEquals(LocalTime.of(14, 0) to LocalTime.of(15, 35), ClassTime.getSectionStart(5) to ClassTime.getSectionEnd(6))

        fun c(name: String, s: Int, e: Int) = CourseEntity(name = name, dayOfWeek = 1, startSection = s, endSection = e,
            startWeek = 1, endWeek = 16, color = 0xFF3B6FD4)
        // 1-2 and 2-3 touch, so they share a group of two lanes; 4-5 stands alone.
        val laid = WeekOverlapLayout.layoutCourses(listOf(c("C", 4, 5), c("B", 2, 3), c("A", 1, 2)))
        // The courses go in out of order but come back sorted by start section: A and B take lanes
        // 0 and 1 of a two-lane group, and C gets a single lane to itself.
        assertEquals(listOf(Triple("A", 0, 2), Triple("B", 1, 2), Triple("C", 0, 1)),
            laid.map { Triple(it.course.name, it.lane, it.lanes) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card is drawn for real, so that its pixels can be read
    fun aCapsuleCardsSheenStaysInsideItsRoundedCorners() {
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            // The white box has 20dp padding and is 80dp square, so the card's top-left corner
            // sits 20dp in from each edge of the view.
            Box(Modifier.background(Color.White).padding(20.dp).size(80.dp)) {
                CourseCard(capsuleGlassCardStyle(250.0), Modifier.fillMaxSize()) {}
            }
        }
        rule.waitForIdle()
        // The whole view is drawn into an ARGB bitmap, so its pixels can be read as they were
        // painted.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The card's top-left pixel lies outside its 10dp corner: the white behind the card shows.
        val corner = (20 * view.resources.displayMetrics.density).toInt()
        assertEquals(android.graphics.Color.WHITE, bmp.getPixel(corner, corner))
    }
}
