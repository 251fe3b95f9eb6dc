/*
 * Builds a ScheduleLinkManager over an in-memory Room database and a settings file with a new name
 * for each test instance, so every test starts with no courses and no slug. The slug that publish
 * saves in settings is the key for reading the server's publishCount from the PublicLink part and
 * for fetching the public page.
 */
package com.example.schedule.data.schedlink

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.settings.SettingsRepository
import java.io.File
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.own.PublicLink

/**
 * The rules the public timetable link rests on, against the public-link stand-in (the link itself is run from
 * MainActivity in ShareJobsTest): an empty term is refused, unchanged content is not sent again
 * unless forced, and a revoke the server refuses keeps the link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleLinkManagerTest {
    private val server = StandInServer.startForTests()
    private val links = server.part<PublicLink>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * System.nanoTime in the file name gives each test instance its own settings file.
     */
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "link-${System.nanoTime()}.preferences_pb") })
    private val manager = ScheduleLinkManager(context, db, settings)

    @After fun close() = db.close()

    private fun course(name: String) = CourseEntity(
        name = name, dayOfWeek = 2, startSection = 3, endSection = 4, startWeek = 1, endWeek = 16,
        color = 0xFF3B6FD4, location = "B204", semesterId = "2026-1",
    )

    /**
     * Fetches the public page from shareUrlPrefix plus the slug. Any failure gives null.
     */
    private fun page(slug: String) = runCatching { URL(ScheduleLinkManager.shareUrlPrefix + slug).readText() }.getOrNull()

    private suspend fun slug() = settings.preferencesFlow.first().scheduleLinkSlug

    /**
     * Reads publishCount for the slug under the map's lock. It is null if the slug was never
     * published.
     */
    private fun count(slug: String) = synchronized(links.published) { links.published[slug]?.publishCount }

    @Test
    fun anEmptyTermIsRefusedAndUnchangedContentIsSentOnlyWhenForced() = runBlocking {
        settings.setCurrentSemester("2026-1", "2026 春")
        // With no courses in the current term, publish fails with this message and saves no slug.
        assertEquals("还没有课程,先导入课表再开启", manager.publish().exceptionOrNull()?.message)
        assertEquals("", slug())

        db.courseDao().insert(course("高等数学"))
        assertTrue(manager.publish().isSuccess)
        val slug = slug()
        // A second publish with unchanged courses still succeeds but does not reach the server, so
        // the count stays 1. With force the content is sent again and the count becomes 2.
        assertTrue(manager.publish().isSuccess)
        assertEquals(1, count(slug))
        assertTrue(manager.publish(force = true).isSuccess)
        assertEquals(2, count(slug))
    }

    @Test
    fun aRevokeTheServerRefusesKeepsTheLink() = runBlocking {
        settings.setCurrentSemester("2026-1", "2026 春")
        db.courseDao().insert(course("高等数学"))
        assertTrue(manager.publish().isSuccess)
        val slug = slug()
        // Keeps the slug but stores a token the server does not hold, so revokeOnline is refused.
        settings.setScheduleLinkState(slug, "stale-token", 1L, "")
        assertEquals("链接凭据不符", manager.revokeOnline().exceptionOrNull()?.message)
        // After the refused revoke, the slug stays in settings and the page still shows the
        // course.
        assertEquals(slug, slug())
        assertTrue(page(slug)!!.contains("高等数学"))
    }
}
