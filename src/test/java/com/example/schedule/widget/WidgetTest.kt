/*
 * Runs the two Glance widget receivers and the widget tick broadcast inside a Robolectric App,
 * which serves WidgetEntryPoint from an in-memory Room database and a file-backed DataStore. Setup
 * puts the term start one week before this week's Monday, adds 高数 tomorrow and 英语 the day after,
 * and points the widget at tomorrow. One test flattens the composed RemoteViews into their texts.
 * The other sends WIDGET_TICK, then checks the posted next-class notification and the alarm set
 * for the next section boundary.
 */
package com.example.schedule.widget

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.ClassTime
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetTest.App::class)
class WidgetTest {
    /** Hands the widget code its entry point the way the Hilt application does. */
    class App : Application(), GeneratedComponentManager<Any> {
        /**
         * Robolectric creates a new App for each test, so each test starts with an empty in-memory
         * database; allowMainThreadQueries lets Room answer on whatever thread calls it.
         */
        val db by lazy { Room.inMemoryDatabaseBuilder(this, AppDatabase::class.java).allowMainThreadQueries().build() }
        /**
         * Lazy, so a test builds only one DataStore over this file and every read and write in
         * that test goes through it.
         */
        val settings by lazy { SettingsRepository(PreferenceDataStoreFactory.create { File(filesDir, "w.preferences_pb") }) }
        /**
         * The object implements both interfaces so that Hilt's entry-point lookup can cast the
         * component to WidgetEntryPoint; every call returns a new wrapper over the same db and
         * settings.
         */
        override fun generatedComponent(): Any = object : WidgetEntryPoint, dagger.hilt.internal.GeneratedComponent {
            override val appDatabase get() = db
            override val settingsRepository get() = settings
        }
    }

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Read from the real clock; setup and the assertions both use this value.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    // Courses tomorrow and the day after; the widget shows the day picked in settings (tomorrow),
    // so the clock decides nothing.
    @Before fun courses() { runBlocking {
        // One week before this week's Monday puts today in week 2, so the courses for weeks 1 to
        // 16 are active tomorrow and the day after.
        app.settings.setSemesterStart(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1))
        // dayOfWeek uses java.time numbering, Monday 1 to Sunday 7, taken from the given date;
        // each course spans two sections.
        fun course(name: String, day: LocalDate, section: Int) = CourseEntity(name = name, location = "A101",
            dayOfWeek = day.dayOfWeek.value, startSection = section, endSection = section + 1, startWeek = 1,
            endWeek = 16, weekType = 0, color = 0xFF3B6FD4L)
        app.db.courseDao().insert(course("高数", tomorrow, 1))
        app.db.courseDao().insert(course("英语", tomorrow.plusDays(1), 3))
        app.settings.setWidgetTargetDate(tomorrow.toEpochDay())
        // Turns on the part that the next-class widget assertion below depends on.
        app.settings.setWidgetNextClassEnabled(true)
    } }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun receiversRenderTheDaysCoursesAndTheNextClass() = runBlocking {
        // compose renders the widget at a fixed size without a host; the texts must include both
        // courses and some label containing "明天".
        val today = texts(TodayCoursesWidgetReceiver().glanceAppWidget.compose(app, size = DpSize(320.dp, 240.dp)))
        assertTrue(today.toString(), today.containsAll(listOf("高数", "英语")) && today.any { "明天" in it })
        // The next-class widget names 高数, tomorrow's first course, and never 英语.
        val next = texts(NextClassWidgetReceiver().glanceAppWidget.compose(app, size = DpSize(240.dp, 120.dp)))
        assertTrue(next.toString(), next.any { "高数" in it } && next.none { "英语" in it })
    }

    @Test
    fun tickPostsTheNextClassAndArmsTheNextClassBoundary() {
        // Without this grant nothing is posted, and single() below fails.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { app.settings.setNextClassNotifyEnabled(true) }
        val now = LocalDateTime.now()
        app.sendBroadcast(Intent(app, TodayCoursesWidgetReceiver::class.java).setAction("com.example.schedule.action.WIDGET_TICK"))

        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Idles the main looper 200 times, sleeping 25 ms after each pass that finds no
        // notification yet.
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (nm.allNotifications.isNotEmpty()) return@repeat
            Thread.sleep(25)
        }
        val posted = nm.allNotifications.single()
        // Compared as a pair, so a mismatch shows the channel and title together.
        assertEquals(NextClassNotifier.CHANNEL_ID to "高数", posted.channelId to shadowOf(posted).contentTitle.toString())

        // Every section start and end time from ClassTime.
        val boundaries = ClassTime.sections.flatMap { listOf(it.startTime, it.endTime) }
        // The expected alarm is the earliest boundary after the time read before the broadcast, on
        // today's date, or midnight tomorrow if none is left. For example, if a section ended at
        // 09:15 and the test ran at 09:00 with no boundary in between, the alarm would be 09:15
        // today.
        val expected = boundaries.filter { it > now.toLocalTime() }.minOrNull()?.let { now.toLocalDate().atTime(it) }
            ?: now.toLocalDate().plusDays(1).atStartOfDay()
        // Returns the soonest alarm held by the shadow AlarmManager; its trigger time is epoch
        // millis, converted back in the default zone.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(expected, LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.triggerAtTime), ZoneId.systemDefault()))
    }

    /**
     * Inflates the RemoteViews into a throwaway FrameLayout and walks the tree depth-first,
     * collecting the text of each TextView in order.
     */
    private fun texts(views: RemoteViews): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(views.apply(app, FrameLayout(app)))
        return out
    }
}
