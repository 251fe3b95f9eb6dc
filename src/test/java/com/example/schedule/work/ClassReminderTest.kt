/*
 * Wires ReminderBootstrapWorker and ClassReminderWorker into a test WorkManager through a
 * HiltWorkerFactory built from a map of class names, backed by an in-memory database and a file
 * DataStore. After a boot broadcast, the bootstrap worker must queue a class_reminder job for each
 * course still ahead today and taught this week. The reminder lead is computed from the real clock
 * so that those jobs are about an hour away. The test then releases each job's delay and checks
 * the titles and channel of the posted notifications.
 */
package com.example.schedule.work

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.ClassTime
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClassReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun bootQueuesTodaysComingClassesOfThisWeekAndTheReminderPostsOnClassReminders() = runBlocking {
        // Granted so that the reminder worker can post notifications.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "t.preferences_pb") })
        val courses = CourseRepository(db.courseDao())
        // The app's worker factory: HiltWorkerFactory looks the worker up by class name.
        fun <W : ListenableWorker> assisted(make: (Context, WorkerParameters) -> W) =
            Provider<WorkerAssistedFactory<out ListenableWorker>> { WorkerAssistedFactory { c, p -> make(c, p) } }
        // The keys are worker class names, matching how the factory looks a worker up; every entry
        // builds its worker with the same courses and settings the test fills.
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOf(
            ReminderBootstrapWorker::class.java.name to assisted { c, p -> ReminderBootstrapWorker(c, p, courses, settings) },
            ClassReminderWorker::class.java.name to assisted { c, p -> ClassReminderWorker(c, p, courses) },
        ))
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread, so
        // enqueueing and state lookups take effect at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(factory).build())

        // Today lies in week 2 (even); the lead is picked from the clock so that the last
        // section's reminder falls one hour from now and the first section's is long past.
        val today = LocalDate.now()
        // Today's start of section 10; the reminder for it is due at lastStart minus lead.
        val lastStart = LocalDateTime.of(today, ClassTime.getSectionStart(10))
        // Minutes from now to section 10, less 60. For example, at 14:00 with section 10 at 19:00,
        // the lead is 300 − 60 = 240 and the reminder falls at 15:00. toMinutes truncates, hence
        // the 58 to 61 minute window below.
        val lead = Duration.between(LocalDateTime.now(), lastStart).toMinutes() - 60
        // One week before this week's Monday puts today in week 2, so the odd-week course is off
        // and the even-week course is on.
        settings.setSemesterStart(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1))
        settings.setReminderAhead(lead.toInt())
        settings.setReminderEnabled(true)
        fun course(name: String, section: Int, weekType: Int = 0) = CourseEntity(name = name, location = "A101",
            dayOfWeek = today.dayOfWeek.value, startSection = section, endSection = section, startWeek = 1,
            endWeek = 16, weekType = weekType, color = 0xFF3B6FD4L)
        // Four courses today: 高数 in section 1, whose reminder time has passed, and three in
        // section 10, of which 单周物理 is taught in odd weeks only.
        listOf(course("高数", 1), course("英语", 10), course("单周物理", 10, weekType = 1),
            course("双周化学", 10, weekType = 2)).forEach { db.courseDao().insert(it) }

        val wm = WorkManager.getInstance(context)
        // The boot broadcast is delivered when the main looper is idled on the next line.
        context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // WorkManager tags each request with its worker's class name, which is how the single
        // bootstrap job is found.
        val bootstrap = wm.getWorkInfosByTag(ReminderBootstrapWorker::class.java.name).get().single()
        // Coroutine workers finish off the test thread.
        fun awaitFinished(id: java.util.UUID) {
            // Polls up to 200 times at 25 ms, about 5 s, and returns as soon as the work is
            // finished; otherwise the assertions after it fail.
            repeat(200) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                if (wm.getWorkInfoById(id).get()!!.state.isFinished) return
                Thread.sleep(25)
            }
        }
        awaitFinished(bootstrap.id)

        val queued = wm.getWorkInfosByTag("class_reminder").get()
        // The two are 英语 and 双周化学: 高数 has passed and 单周物理 is not taught in week 2.
        assertEquals(2, queued.size)
        // Each delay must be close to 60 minutes, allowing for minute truncation and the time
        // between computing the lead and enqueueing.
        queued.forEach { assertTrue(it.initialDelayMillis in 58 * 60_000L..61 * 60_000L) }
        assertTrue(queued.all { it.state == WorkInfo.State.ENQUEUED })

        queued.forEach {
            // setInitialDelayMet runs the job now instead of after about an hour.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(it.id)
            awaitFinished(it.id)
        }
        val nm = shadowOf(context.getSystemService(NotificationManager::class.java))
        val posted = nm.allNotifications
        // The titles are the course names, one notification for each released reminder.
        assertEquals(setOf("英语", "双周化学"), posted.map { shadowOf(it).contentTitle.toString() }.toSet())
        assertTrue(posted.all { it.channelId == ClassReminderWorker.CHANNEL_ID })
        // Boot also re-arms the widget tick.
        assertTrue(shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).peekNextScheduledAlarm() != null)
        // Closing the in-memory database discards its rows.
        db.close()
    }
}
