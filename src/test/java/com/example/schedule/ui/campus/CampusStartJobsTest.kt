/*
 * The heartbeat and the crash upload from the app's start: with an account saved and a crash left from the last run,
 * the app's main view model sends the heartbeat under the teaching system's name and uploads the
 * crash.
 */
package com.example.schedule.ui.campus

import com.example.schedule.AppJobTest
import com.example.schedule.util.CrashReporter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import stubs.own.CampusCircle

class CampusStartJobsTest : AppJobTest() {
    private val circle = server.part<CampusCircle>()
    private val student = "hb${System.nanoTime()}"

    /** Before the activity starts: the account, and a crash caught by the reporter the application installed. */
    private val lastRun = runBlocking {
        app.settingsRepository.setJwAccount(student, "pw")
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashReporter.install(context)
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("课表解析失败"))
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    /** Other tests count the crash reports the stand-in holds. */
    @After fun dropCrash() {
        synchronized(circle) { circle.crashes.removeAll { it["studentId"] == student } }
    }

    @Test
    fun startSendsTheHeartbeatWithTheTeachingSystemNameAndUploadsTheLastCrash() {
        waitFor {
            synchronized(circle) {
                circle.users[student]?.name?.startsWith("学生") == true &&
                    circle.crashes.any { it["studentId"] == student && it["message"].toString().contains("课表解析失败") }
            }
        }
    }
}
