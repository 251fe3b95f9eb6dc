package com.example.schedule.work

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeIndexStore
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.notice.toLikePattern
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.SchoolSite
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticeIndexWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun workerIndexesCategoriesAndFeedsThenSearchFindsNewNoticesAndOldRowsGo() = runBlocking {
        val site = StandInServer.startForTests().part<SchoolSite>()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.noticeIndexDao()
        val store = NoticeIndexStore(HnitNoticeRepository(), dao)
        val factory = object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, params: WorkerParameters) = NoticeIndexWorker(c, params, store)
        }
        fun run(force: Boolean) = runBlocking {
            TestListenableWorkerBuilder<NoticeIndexWorker>(context)
                .setWorkerFactory(factory)
                .setInputData(workDataOf(NoticeIndexWorker.KEY_FORCE to force))
                .build().doWork()
        }
        dao.upsertAll(listOf(NoticeIndexEntity("https://www.hnit.edu.cn/info/1/1.htm", "旧通知", "2001-01-01", null, "src:EXAM", "考试安排", false, 0L)))

        assertEquals(ListenableWorker.Result.success(), run(force = true))
        val total = dao.count()
        assertTrue(total > 100)
        fun search(term: String) = runBlocking { dao.search(term, toLikePattern(term), "", "", "", "", 50) }
        assertEquals(listOf("关于本学期期末考试安排的通知"), search("期末考试").map { it.title })
        assertTrue(search("旧通知").isEmpty())

        // An incremental run follows each list only down to what is already indexed.
        site.add(SchoolSite.Notice("/jwc/ksap.htm", "关于考场纪律的补充通知", LocalDate.now(), listOf("请遵守考场纪律。")))
        assertEquals(ListenableWorker.Result.success(), run(force = false))
        assertEquals(total + 1, dao.count())
        assertEquals(NoticeSource.EXAM.label, search("考场纪律").single().sourceLabel)
        db.close()
    }
}
