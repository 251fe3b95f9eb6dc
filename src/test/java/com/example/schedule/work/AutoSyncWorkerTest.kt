package com.example.schedule.work

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoSyncWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After fun close() = db.close()

    @Test
    fun workerReplacesTheCurrentTermsCoursesWithTheSavedAccount() = runBlocking {
        StandInServer.startForTests()
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "autosync.preferences_pb") })
        val user = "auto${System.nanoTime()}"
        settings.setJwAccount(user, "pw-auto")
        val probe = QzJwClient().apply { login(user, "pw-auto").getOrThrow() }
        val term = probe.fetchCurrentTerm().getOrThrow()!!
        db.courseDao().insert(
            CourseEntity(name = "旧课", dayOfWeek = 1, startSection = 1, endSection = 2, startWeek = 1, endWeek = 16,
                color = 0xFF3B6FD4, semesterId = term.id),
        )
        settings.preferencesFlow.first { it.jwStudentId == user }

        val worker = TestListenableWorkerBuilder<AutoSyncWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    AutoSyncWorker(appContext, workerParameters, settings, CourseRepository(db.courseDao()), QzJwClient(), db.semesterDao())
            })
            .build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val courses = db.courseDao().allOnce()
        assertFalse(courses.any { it.name == "旧课" })
        assertTrue(courses.isNotEmpty() && courses.all { it.semesterId == term.id })
        assertEquals(term.id, settings.preferencesFlow.first().currentSemesterId)
        assertTrue(context.getSharedPreferences("auto_sync_prefs", Context.MODE_PRIVATE).contains("last_auto_sync_attempt_at"))
    }
}
