package com.example.schedule.util.ics

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IcsFileStoreTest {
    @Test
    fun calendarIsWrittenToTheSharedCacheFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val bytes = IcsBuilder.buildCalendar(emptyList(), LocalDateTime.of(2026, 3, 2, 8, 0))
        val file = IcsFileStore.writeCacheFile(context, "课表", bytes)
        assertEquals("schedule.ics", file.name)
        val text = file.readText()
        assertTrue(text.startsWith("BEGIN:VCALENDAR\r\n"))
        assertTrue(text.endsWith("END:VCALENDAR\r\n"))
    }
}
