package com.example.schedule.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.schedule.data.notice.NoticeIndexStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class NoticeIndexWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val store: NoticeIndexStore,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Defaults to a normal, non-forced refresh.
        val force = inputData.getBoolean(KEY_FORCE, false)
        // If refresh throws, the run is retried and the attempt timestamp below is not written.
        val report = runCatching { store.refresh(full = force) }.getOrElse {
            return Result.retry()
        }
        applicationContext.getSharedPreferences("notice_index_prefs", Context.MODE_PRIVATE)
            .edit()
            .putLong("last_attempt_at", System.currentTimeMillis())
            .apply()
        // Retries only when nothing was indexed and at least one failure occurred. A partial
        // success, or zero items with zero failures, counts as success.
        return if (report.indexed == 0 && report.failures > 0) Result.retry() else Result.success()
    }

    companion object {
        const val KEY_FORCE = "force"
    }
}
