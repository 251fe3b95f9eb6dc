/*
 * Opens the app database through DatabaseModule.provideAppDatabase on the file schedule.db, then
 * checks its migration and the queries of the course and exam DAOs. Each test closes the database
 * when it ends. The migration test also closes it partway so it can change the file before opening
 * it again.
 */
package com.example.schedule.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DatabaseModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a course that runs in weeks 1 to 16, sections 1 to 2. weekType and weekPattern choose
     * which of those weeks it falls in, and semester defaults to S1.
     */
    private fun course(name: String, day: Int, weekType: Int = 0, pattern: String? = null, semester: String = "S1") =
        CourseEntity(name = name, dayOfWeek = day, startSection = 1, endSection = 2, startWeek = 1,
            endWeek = 16, weekType = weekType, color = 0xFF3B6FD4L, semesterId = semester, weekPattern = pattern)

    @Test
    fun version11DatabaseMigratesTo13AndKeepsRows() = runBlocking {
        val first = DatabaseModule.provideAppDatabase(context)
        first.courseDao().insert(course("高数", 1))
        first.examDao().insert(ExamEntity(courseName = "英语", examDate = 1_000L))
        first.close()
        // Turn the file back into the version 11 schema: no article tables, user_version 11.
        SQLiteDatabase.openDatabase(context.getDatabasePath("schedule.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            listOf("tw_article_book", "tw_article", "tw_article_stat").forEach { db.execSQL("DROP TABLE `$it`") }
            // Setting user_version on the raw file makes the next open see version 11, so the
            // migrations from 11 up to 13 run.
            db.version = 11
        }
        val db = DatabaseModule.provideAppDatabase(context)
        // The rows written before the downgrade survive, the article tables come back empty, and
        // the file ends at version 13.
        assertEquals(listOf("高数"), db.courseDao().allOnce().map { it.name })
        assertEquals(listOf("英语"), db.examDao().allOnce().map { it.courseName })
        assertEquals(0, db.twDao().articleBooksOnce().size)
        assertEquals(13, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test
    fun weekQueriesFollowPatternThenParityLikeIsInWeek() = runBlocking {
        val db = DatabaseModule.provideAppDatabase(context)
        val dao = db.courseDao()
        dao.insertAll(listOf(
            course("每周", 1), course("单周", 1, weekType = 1), course("双周", 1, weekType = 2),
            course("列表", 1, weekType = 1, pattern = "2,4"), course("周二", 2), course("别的学期", 1, semester = "S2"),
        ))
        // For weeks 3 and 4, the SQL query must give the same names as CourseEntity.isInWeek,
        // filtered to S1 and day 1.
        for (week in 3..4) {
            val names = dao.byWeekAndDay(week, 1, "S1").first().map { it.name }.sorted()
            val expected = dao.allOnce().filter { it.semesterId == "S1" && it.dayOfWeek == 1 && it.isInWeek(week) }
                .map { it.name }.sorted()
            assertEquals(expected, names)
        }
        // Week 4, worked through: 每周 (weekly) stays. 单周 (type 1) drops out. 双周 (type 2) stays. 列表
        // has type 1 but stays because its pattern 2,4 names week 4, so a pattern overrides
        // parity. 周二 is on day 2 and 别的学期 is in S2, so both are left out.
        assertEquals(listOf("每周", "双周", "列表"), dao.byWeekAndDay(4, 1, "S1").first().map { it.name })
        // An empty semester id returns all six rows, from both S1 and S2.
        assertEquals(6, dao.all("").first().size)
        // formatWeeks shows the pattern, not the range 1 to 16.
        assertEquals("2,4周", formatWeeks(dao.allOnce().first { it.name == "列表" }))
        db.close()
    }

    @Test
    fun examsSplitIntoUpcomingAndFinishedAtNow() = runBlocking {
        val db = DatabaseModule.provideAppDatabase(context)
        val dao = db.examDao()
        dao.insertAll(listOf(ExamEntity(courseName = "a", examDate = 100), ExamEntity(courseName = "b", examDate = 300),
            ExamEntity(courseName = "c", examDate = 200)))
        // At now = 200, upcoming includes the exam dated exactly 200 and sorts by ascending date
        // (c at 200, then b at 300). finished holds only a at 100.
        assertEquals(listOf("c", "b"), dao.upcoming(200).first().map { it.courseName })
        assertEquals(listOf("a"), dao.finished(200).first().map { it.courseName })
        db.close()
    }
}
