/*
 * Runs the notice index work through the application's real worker factory against the SchoolSite
 * part of StandInServer. Results are read from the notice index DAO reached through
 * WidgetEntryPoint. A forced run must index many notices, make a known title searchable and remove
 * a stale row. Then a notice added to the site must appear after an incremental run, as exactly
 * one new row carrying the exam source's label.
 */
package com.example.schedule.work

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.schedule.ScheduleApplication
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.notice.toLikePattern
import com.example.schedule.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.SchoolSite
import stubs.StandInServer

/** The notice index worker as the app queues it, run by WorkManager's test driver through the app's worker factory. */
@RunWith(AndroidJUnit4::class)
class NoticeIndexWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun workerIndexesCategoriesAndFeedsThenSearchFindsNewNoticesAndOldRowsGo() = runBlocking {
        val site = StandInServer.startForTests().part<SchoolSite>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setExecutor(SynchronousExecutor()).setWorkerFactory((context as ScheduleApplication).workerFactory).build())
        val workManager = WorkManager.getInstance(context)
        // The app's own database, reached through the Hilt entry point, so the worker and the test
        // see the same rows.
        val dao = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).appDatabase.noticeIndexDao()
        // Queued as the app queues it; it waits for the network, then runs to its end.
        fun run(force: Boolean): WorkInfo.State {
            // Enqueues unique work named notice_index_now; the next line picks the one request
            // under that name that has not finished, skipping an earlier succeeded run.
            NoticeIndexScheduler.scheduleNoticeIndex(context, force)
            val id = workManager.getWorkInfosForUniqueWork("notice_index_now").get().single { !it.state.isFinished }.id
            // Marking every constraint met lets the work start at once.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
            // Up to 2400 polls of 25 ms, about a minute; returns the state as soon as the work
            // finishes, otherwise the state after the last poll.
            repeat(2400) {
                shadowOf(Looper.getMainLooper()).idle()
                val state = workManager.getWorkInfoById(id).get()!!.state
                if (state.isFinished) return state
                Thread.sleep(25)
            }
            return workManager.getWorkInfoById(id).get()!!.state
        }
        // A row dated 2001-01-01 under source key src:EXAM, which the forced run must remove.
        dao.upsertAll(listOf(NoticeIndexEntity("https://www.hnit.edu.cn/info/1/1.htm", "旧通知", "2001-01-01", null, "src:EXAM", "考试安排", false, 0L)))

        assertEquals(WorkInfo.State.SUCCEEDED, run(force = true))
        val total = dao.count()
        // The forced run indexes more than 100 notices from the site.
        assertTrue(total > 100)
        // search takes the raw term, its LIKE pattern, four empty strings and a limit of 50 rows.
        fun search(term: String) = runBlocking { dao.search(term, toLikePattern(term), "", "", "", "", 50) }
        assertEquals(listOf("关于本学期期末考试安排的通知"), search("期末考试").map { it.title })
        // The stale row is gone after the forced run.
        assertTrue(search("旧通知").isEmpty())

        // An incremental run follows each list only down to what is already indexed.
        site.add(SchoolSite.Notice("/jwc/ksap.htm", "关于考场纪律的补充通知", LocalDate.now(), listOf("请遵守考场纪律。")))
        assertEquals(WorkInfo.State.SUCCEEDED, run(force = false))
        // Exactly one row more: the incremental run adds the new notice and nothing else.
        assertEquals(total + 1, dao.count())
        assertEquals(NoticeSource.EXAM.label, search("考场纪律").single().sourceLabel)
    }
}
