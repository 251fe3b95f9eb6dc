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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.own.PublicLink

/**
 * Job 14 and B-12 through ScheduleLinkManager against the public-link stand-in: publish serves the
 * timetable under its link, a change is republished by start()'s loop, renew replaces the link and
 * revoke takes it down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleLinkManagerTest {
    private val server = StandInServer.startForTests()
    private val links = server.part<PublicLink>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "link.preferences_pb") })
    private val manager = ScheduleLinkManager(context, db, settings)

    @After fun close() = db.close()

    private fun course(name: String) = CourseEntity(
        name = name, dayOfWeek = 2, startSection = 3, endSection = 4, startWeek = 1, endWeek = 16,
        color = 0xFF3B6FD4, location = "B204", semesterId = "2026-1",
    )

    private fun page(slug: String) = runCatching { URL(ScheduleLinkManager.shareUrlPrefix + slug).readText() }.getOrNull()

    @Test
    fun publishedLinkFollowsChangesAndIsRenewedThenRevoked() = runBlocking {
        settings.setCurrentSemester("2026-1", "2026 春")
        settings.setShareDisplayName("小明")
        db.courseDao().insert(course("高等数学"))
        assertTrue(manager.publish().isSuccess)
        val slug = settings.preferencesFlow.first().scheduleLinkSlug
        assertTrue(page(slug)!!.contains("高等数学"))

        settings.setScheduleLinkEnabled(true)
        manager.start()
        db.courseDao().insert(course("线性代数"))
        val deadline = System.currentTimeMillis() + 20_000
        while (page(slug)?.contains("线性代数") != true && System.currentTimeMillis() < deadline) Thread.sleep(200)
        assertEquals(2, links.published.getValue(slug).publishCount)

        assertTrue(manager.renew().isSuccess)
        val renewed = settings.preferencesFlow.first().scheduleLinkSlug
        assertNotEquals(slug, renewed)
        assertEquals(null, page(slug))
        assertTrue(manager.revokeOnline().isSuccess)
        assertEquals("", settings.preferencesFlow.first().scheduleLinkSlug)
        assertEquals(null, page(renewed))
    }
}
