package com.example.schedule.work

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.schedule.data.repo.CourseRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * 上课提醒 Worker。
 * 输入字段:
 *  - KEY_NAME:课程名
 *  - KEY_LOCATION:地点
 *  - KEY_TIME:时间展示文案
 *  - KEY_VIBRATION:布尔,是否震动
 *  - KEY_NOTIF_ID:通知 id
 */
@HiltWorker
class ClassReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val courseRepo: CourseRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a course name the work fails and no notification is posted.
        val name = inputData.getString(KEY_NAME) ?: return Result.failure()
        val location = inputData.getString(KEY_LOCATION) ?: ""
        val time = inputData.getString(KEY_TIME) ?: ""
        // Vibration is on unless the caller passes false.
        val vibration = inputData.getBoolean(KEY_VIBRATION, true)
        // 未传入通知 id 时用课程名哈希作为通知 id
        val notifId = inputData.getInt(KEY_NOTIF_ID, name.hashCode())

        // The channel is created on every run. Android keeps the settings of a channel that
        // already exists, so a later vibration change does not reach the channel. The
        // per-notification pattern below still follows the input.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "上课提醒",
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            enableVibration(vibration)
        }
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as android.app.NotificationManager }
            .createNotificationChannel(channel)

        // For example, time "08:00" and location "A101" give "08:00 · A101". A blank location
        // leaves just "08:00".
        val body = buildString {
            append(time)
            if (location.isNotBlank()) append(" · $location")
        }
        val notif = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(name)
            .setContentText("即将上课：$name（$body）")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .apply {
                // Pattern in milliseconds: start at once, vibrate 300, pause 200, vibrate 300. A
                // single 0 gives no vibration.
                if (vibration) {
                    setVibrate(longArrayOf(0, 300, 200, 300))
                } else {
                    setVibrate(longArrayOf(0))
                }
            }
            .build()

        // Before Android 13 posting needs no runtime permission.
        val ok = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        } else true
        // Without the permission the reminder is dropped silently, yet the run still returns
        // success, so it is not retried.
        if (ok) {
            NotificationManagerCompat.from(applicationContext).notify(notifId, notif)
        }
        return Result.success()
    }

    companion object {
        /**
         * Notifications must use this same id to land in the channel created above.
         */
        const val CHANNEL_ID = "class_reminders"
        const val KEY_NAME = "name"
        const val KEY_LOCATION = "location"
        const val KEY_TIME = "time"
        const val KEY_VIBRATION = "vibration"
        const val KEY_NOTIF_ID = "notifId"
    }
}
