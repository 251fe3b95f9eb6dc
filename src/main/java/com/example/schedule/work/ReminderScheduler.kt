/*
 * Restarts reminder scheduling by cancelling every pending tagged class reminder and then
 * enqueuing one bootstrap run under a unique name.
 */
package com.example.schedule.work

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Cancels pending class reminders and enqueues the bootstrap worker,
 * replacing any bootstrap run that is still queued.
 */
object ReminderScheduler {

    fun scheduleBootstrap(ctx: Context) {
        val wm = WorkManager.getInstance(ctx)
        // Cancelling first keeps the new bootstrap run from adding duplicates beside reminders
        // still queued.
        wm.cancelAllWorkByTag("class_reminder")
        val req = OneTimeWorkRequestBuilder<ReminderBootstrapWorker>().build()
        wm.enqueueUniqueWork(
            "reminder_bootstrap",
            androidx.work.ExistingWorkPolicy.REPLACE,
            req,
        )
    }
}
