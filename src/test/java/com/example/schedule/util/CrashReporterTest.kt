/*
 * Checks CrashReporter in two steps. First, redact on its own with a sample line. Second, the full
 * path: install takes over the default uncaught-exception handler, a thrown exception is saved
 * under crash_pending in redacted form, and uploadPending sends it to the CampusCircle part of
 * StandInServer with the given student ID. The pending folder is then left empty.
 */
package com.example.schedule.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.own.CampusCircle

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashReporterTest {
    @Test
    fun redactionMasksIdsPhonesMailsAndSecrets() {
        val text = CrashReporter.redact("user 2021123456 phone 13812345678 mail a.b@hnit.edu.cn token=abc123&password: hunter2 at line 42")
        assertEquals("user <id> phone <phone> mail <email> token=***&password:*** at line 42", text)
    }

    @Test
    fun crashIsSavedRedactedAndUploadedAtTheNextStart() = runBlocking {
        val server = StandInServer.startForTests()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The runner's handler is saved and replaced by one that does nothing before install, then
        // restored after the crash is delivered.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashReporter.install(context)
        // Calling the installed handler directly simulates the crash; its message holds a student
        // ID and a token.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), IllegalStateException("login failed for 2021123456 with token=abc123"))
        Thread.setDefaultUncaughtExceptionHandler(before)

        // Called directly here, with the student ID that the uploaded report must carry.
        CrashReporter.uploadPending("2021123456")

        val crash = server.part<CampusCircle>().crashes.single()
        assertEquals("2021123456", crash["studentId"])
        assertTrue(crash["message"].toString().contains("<id>") && crash["message"].toString().contains("token=***"))
        // The secret value must be gone from the trace as well as the message.
        assertFalse((crash["message"].toString() + crash["trace"]).contains("abc123"))
        // An empty crash_pending folder shows that the saved report was removed once it was
        // uploaded.
        assertTrue(File(context.filesDir, "crash_pending").listFiles().orEmpty().isEmpty())
    }
}
