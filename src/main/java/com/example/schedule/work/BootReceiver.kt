package com.example.schedule.work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.example.schedule.widget.WidgetRefreshScheduler

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast is ignored. After a reboot, one-off reminder bootstrap work is
        // enqueued and the widget refresh tick is rescheduled.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // 1) 重排提醒
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequestBuilder<ReminderBootstrapWorker>().build()
        )
        // 2) 重排小组件刷新任务
        WidgetRefreshScheduler.scheduleWidgetTick(context)
    }
}
