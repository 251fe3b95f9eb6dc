package com.example.schedule.work

import android.content.Context

/**
 * 自动同步调度器 / Auto Sync Scheduler。
 *
 * 记录最近一次自动同步的尝试时间,由 [AutoSyncWorker] 在开始同步前调用。
 */
object AutoSyncScheduler {

    /**
     * Writes the current wall-clock milliseconds to a private preferences file; apply() saves in
     * the background, so the caller never waits on disk.
     */
    fun recordAutoSyncAttempt(context: Context) {
        context.getSharedPreferences("auto_sync_prefs", Context.MODE_PRIVATE)
            .edit().putLong("last_auto_sync_attempt_at", System.currentTimeMillis()).apply()
    }
}
