/*
 * Drives `CourseEditViewModel` against a Room database held in memory. It waits on the view
 * model's state and on the course table by idling the main looper. One test checks when a saved
 * course keeps its week pattern, and the other checks that a new course opened at section 10 can
 * be saved.
 */
package com.example.schedule.ui.edit

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourseEditScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each test instance gets its own empty in-memory database, so `courses()` sees only what that
     * test inserted.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val repo = CourseRepository(db.courseDao())

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    private fun courses() = runBlocking { db.courseDao().allOnce() }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 10 ms between checks. That
     * is roughly two seconds of sleep before it fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun saveKeepsAWeekListOnlyWhileTheWeeksStayTheSame() {
        val id = runBlocking {
            db.courseDao().insert(CourseEntity(name = "物理", dayOfWeek = 1, startSection = 1, endSection = 2,
                startWeek = 1, endWeek = 5, color = 0xFF3B6FD4, weekPattern = "1,3,5"))
        }
        // The course id goes into the saved state as a string.
        val vm = CourseEditViewModel(SavedStateHandle(mapOf("id" to id.toString())), repo).also { viewModels.put("edit1", it) }
        waitFor { vm.uiState.value.loaded }
        // Only the name changes here, so the weeks stay the same and the pattern "1,3,5" must
        // survive the save.
        vm.save(vm.uiState.value.copy(name = "大学物理")) {}
        waitFor { courses().single().name == "大学物理" }
        assertEquals("1,3,5", courses().single().weekPattern)
        // Changing the end week alters the weeks, so the saved row is expected to lose its pattern
        // and hold null.
        vm.save(vm.uiState.value.copy(endWeek = 6)) {}
        waitFor { courses().single().endWeek == 6 }
        assertNull(courses().single().weekPattern)
    }

    @Test
    fun aNewCourseOpenedAtTheLastSectionCanBeSaved() {
        // There is no id, only a day and the section to open at, which is 10 in this test.
        val vm = CourseEditViewModel(SavedStateHandle(mapOf("day" to 3, "section" to 10)), repo).also { viewModels.put("edit2", it) }
        waitFor { vm.uiState.value.loaded }
        val state = vm.uiState.value.copy(name = "晚课")
        // The form must already be valid after only a name is set, before `save` is called.
        assertTrue(state.isValid)
        vm.save(state) {}
        waitFor { courses().isNotEmpty() }
        // Both start and end stay at section 10, so the course occupies that single section.
        assertEquals(10, courses().single().startSection)
        assertEquals(10, courses().single().endSection)
    }
}
