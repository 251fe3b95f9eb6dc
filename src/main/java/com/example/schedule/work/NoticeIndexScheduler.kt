package com.example.schedule.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

object NoticeIndexScheduler {
    @JvmStatic
    fun scheduleNoticeIndex(context: Context, force: Boolean) {
        // Runs only on a connected network and passes the force flag to the worker.
        val request = OneTimeWorkRequestBuilder<NoticeIndexWorker>()
            .setInputData(workDataOf(NoticeIndexWorker.KEY_FORCE to force))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()

        // KEEP drops the new request when work under this name is still pending or running, so its
        // force flag is lost in that case.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "notice_index_now",
            ExistingWorkPolicy.KEEP,
            request,
        )
    }
}
