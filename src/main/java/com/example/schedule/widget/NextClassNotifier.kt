/*
 * Keeps the ongoing next-class notification in step with the settings: while
 * nextClassNotifyEnabled is on it shows the class that NextClassWidget.computeNextClass finds,
 * in the content that NextClassNotifyMode selects, on a silent channel; otherwise, or when no
 * class lies within seven days, it removes the notification.
 */
package com.example.schedule.widget

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.first

/** 通知栏常驻显示最近一节课，静默不打扰 */
object NextClassNotifier {

    const val CHANNEL_ID = "next_class"
    private const val NOTIFICATION_ID = 20094

    /** 按设置显示、更新或移除下节课通知 */
    suspend fun refresh(context: Context) {
        val ep = context.getWidgetEntryPoint()
        val settings = ep.settingsRepository.preferencesFlow.first()
        val nm = NotificationManagerCompat.from(context)
        val data = if (settings.nextClassNotifyEnabled) {
            NextClassWidget().computeNextClass(ep, settings)
        } else {
            null
        }
        if (data == null) {
            nm.cancel(NOTIFICATION_ID)
            return
        }
        // Before Android 13 posting needs no runtime permission; without it nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return

        val channel = NotificationChannel(CHANNEL_ID, "下节课", NotificationManager.IMPORTANCE_LOW)
            .apply { setSound(null, null); enableVibration(false) }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        val text = when (NextClassNotifyMode.fromIndex(settings.nextClassNotifyMode)) {
            NextClassNotifyMode.FULL -> "${data.badge} · ${data.timeLabel} · ${data.location}"
            NextClassNotifyMode.COMPACT -> "${data.badge} · ${data.timeLabel}"
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(data.name)
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setContentIntent(open)
            .build()
        nm.notify(NOTIFICATION_ID, notification)
    }
}
