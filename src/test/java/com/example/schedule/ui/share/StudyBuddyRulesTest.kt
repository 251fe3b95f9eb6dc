package com.example.schedule.ui.share

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.util.SharedScheduleCodec
import com.example.schedule.util.StudyBuddyLogic
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

/** The rules the study buddy rests on: the share code and the common free blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StudyBuddyRulesTest {
    // CloudSyncManager keeps the server address it first reads: the stand-in must be set by then.
    init { StandInServer.startForTests() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // Opened here, on the test thread: a close racing Room's first open on a query thread could hang.
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().also { it.openHelper.writableDatabase }

    /** The view model is cleared before the database closes: its queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun course(day: Int, start: Int, end: Int, weekType: Int = 0, pattern: String? = null, name: String = "课") =
        CourseEntity(name = name, dayOfWeek = day, startSection = start, endSection = end, startWeek = 1, endWeek = 16,
            weekType = weekType, color = 0xFF3B6FD4, location = "A1", teacher = "王", weekPattern = pattern)

    @Test
    fun shareCodeRoundTripsAndADamagedCodeIsRefused() {
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "buddy.preferences_pb") })
        val model = ShareViewModel(db.sharedScheduleDao(), CourseRepository(db.courseDao()), settings, CloudSyncManager(context, settings))
            .also { viewModels.put("share", it) }
        val mine = listOf(course(3, 5, 6, weekType = 2, name = "线性代数"), course(1, 1, 2, pattern = "1,3,5", name = "英语"))
        val code = model.encodePayload(ShareUiState(emptyList(), "小明", "2026-1", "2026 春", mine, LocalDate.now(), 20, 1))

        val back = SharedScheduleCodec.decodePayload("  $code\n")!!
        assertEquals("小明" to "2026 春", back.name to back.semesterName)
        assertEquals(
            mine.map { listOf(it.name, it.dayOfWeek, it.startSection, it.endSection, it.weekType, it.location, it.teacher, it.color, it.weekPattern) },
            back.courses.map { listOf(it.name, it.dayOfWeek, it.startSection, it.endSection, it.weekType, it.location, it.teacher, it.color, it.weekPattern) },
        )
        assertNull(SharedScheduleCodec.decodePayload(code.dropLast(12)))
        assertNull(SharedScheduleCodec.decodePayload(code.removePrefix("SCH1:")))
        assertNull(SharedScheduleCodec.decodePayload("SCH1:" + "A".repeat(40)))
    }

    @Test
    fun commonFreeBlocksHonourOddAndEvenWeeks() {
        val mine = listOf(course(1, 1, 4), course(2, 5, 6, weekType = 1))
        val friend = listOf(course(1, 7, 8), course(2, 9, 10, weekType = 2))
        // Week 1 (odd): my Tuesday block 3 is taken, the friend's even-week Tuesday block 5 is not.
        val week1 = StudyBuddyLogic.freeBlocksByDay(mine, friend, 1)
        assertEquals(listOf(3, 5), week1[1])
        assertEquals(listOf(1, 2, 4, 5), week1[2])
        assertEquals(listOf(1, 2, 3, 4), StudyBuddyLogic.freeBlocksByDay(mine, friend, 2)[2])
        assertEquals(listOf(1 to 2, 4 to 5), StudyBuddyLogic.toRanges(week1.getValue(2)))

        // Monday of week 1 at 10:00: block 1 has begun and block 2 is mine, so block 3 is next.
        val start = LocalDate.of(2026, 3, 2)
        val slot = StudyBuddyLogic.findNextFreeSlot(mine, friend, start, 20, start, LocalTime.of(10, 0))!!
        assertEquals(listOf(1, 1, 3), listOf(slot.week, slot.day, slot.bigBlock))
    }
}
