/*
 * Auto-sync from the app's start: with auto-sync on and an account saved, MainActivity registers the
 * periodic sync and a catch-up run; WorkManager's test driver runs both through the app's worker
 * factory, and each replaces the current term's courses from the teaching-system stand-in.
 */
package com.example.schedule.work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.AppJobTest
import com.example.schedule.ScheduleApplication
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.sync.QzJwClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AutoSyncJobTest : AppJobTest() {
    private val user = "auto${System.nanoTime()}"
    private val term = runBlocking {
        QzJwClient().run { login(user, "pw-auto").getOrThrow(); fetchCurrentTerm().getOrThrow()!! }
    }
    private val old = CourseEntity(name = "旧课", dayOfWeek = 1, startSection = 1, endSection = 2, startWeek = 1,
        endWeek = 16, color = 0xFF3B6FD4, semesterId = term.id)

    /** Set before the activity starts: the test WorkManager with the app's worker factory, the account, auto-sync every 6 hours. */
    private val installed = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setExecutor(SynchronousExecutor()).setWorkerFactory((context as ScheduleApplication).workerFactory).build())
        app.settingsRepository.setJwAccount(user, "pw-auto")
        app.settingsRepository.setAutoSync(6, true)
        app.appDatabase.courseDao().insert(old)
    }

    private fun oldCourseReplaced() = runBlocking {
        app.appDatabase.courseDao().allOnce().let { all -> all.isNotEmpty() && all.none { it.name == "旧课" } && all.all { it.semesterId == term.id } }
    }

    @Test
    fun periodicAndCatchUpRunsReplaceTheCurrentTermsCourses() {
        val work = WorkManager.getInstance(context)
        // The catch-up run starts at once: no attempt was ever recorded.
        waitFor { work.getWorkInfosForUniqueWork("auto_sync_open").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertTrue(oldCourseReplaced())
        assertEquals(term.id, runBlocking { app.settingsRepository.preferencesFlow.first().currentSemesterId })

        val periodic = work.getWorkInfosForUniqueWork("auto_sync_schedule").get().single()
        assertEquals(6 * 3_600_000L, periodic.periodicityInfo!!.repeatIntervalMillis)
        runBlocking { app.appDatabase.courseDao().insert(old) }
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(periodic.id)
        waitFor { oldCourseReplaced() }
    }
}
