/*
 * Logs QzJwClient into the TeachingSystem part of StandInServer. It then replaces that part's
 * course list with four time strings, checks the day and sections that fetchSchedule derives from
 * each, and restores the list afterwards.
 */
package com.example.schedule.data.sync

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.TeachingSystem

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QzJwClientTest {
    @Test
    fun loginKeepsTheFirstPasswordAndClassTimesBecomeSections() = runBlocking {
        val system = StandInServer.startForTests().part<TeachingSystem>()
        // A new user name each run, so the first login sets the password and a later login with
        // another password fails.
        val user = "qz${System.nanoTime()}"
        val client = QzJwClient()
        assertTrue(client.login(user, "right").getOrThrow()!!.token.isNotEmpty())
        assertTrue(QzJwClient().login(user, "wrong").isFailure)

        val saved = system.courses.toList()
        fun course(name: String, time: String) = TeachingSystem.Course(name, "T", "R", time, 1.0, "必修", "", 0)
        system.courses.clear()
        // Traced from the expected map: 30305 gives day 3, sections 3 to 5. 303 gives day 3 from
        // section 3, taken as 3 to 4. 35 gives day 3 from section 5, taken as 5 to 6. 周3第5节 gives
        // the same 5 to 6.
        system.courses += listOf(course("A", "30305"), course("B", "303"), course("C", "35"), course("D", "周3第5节"))
        try {
            val schedule = client.fetchSchedule(null, null) { _, _ -> }.getOrThrow()
            val sections = schedule.courses.associate { it.name to Triple(it.dayOfWeek, it.startSection, it.endSection) }
            assertEquals(
                mapOf("A" to Triple(3, 3, 5), "B" to Triple(3, 3, 4), "C" to Triple(3, 5, 6), "D" to Triple(3, 5, 6)),
                sections,
            )
        } finally {
            // Restored in finally, so other tests see the original courses even when the assertion
            // fails.
            system.courses.clear()
            system.courses += saved
        }
    }
}
