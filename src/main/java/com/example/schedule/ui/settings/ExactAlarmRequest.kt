/*
 * Sends the user to the system page for granting exact alarms, with a toast as the fallback. It
 * returns at once when already granted. On Android 12 and later it tries the per-app request
 * screen and stops if that opens. Otherwise it shows a manual-settings hint.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

/** 精确闹钟授权请求：尚未授权时，在 Android 12+ 上打开「闹钟和提醒」授权页；
 *  打不开则提示用户到系统设置里手动允许。 */
class ExactAlarmRequest(
    private val granted: Boolean,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (granted) return
        val ctx = context
        // Below S the request screen is not attempted at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmPage = runCatching {
                // The package URI selects this app's entry. NEW_TASK lets a non-Activity context
                // start the screen, and runCatching turns a launch failure into false.
                val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    .setData(Uri.fromParts("package", ctx.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }.isSuccess
            if (alarmPage) return
        }
        Toast.makeText(
            ctx,
            "没找到系统授权页，请到 设置-应用-课表 里手动允许「闹钟和提醒」",
            Toast.LENGTH_LONG,
        ).show()
    }

    private companion object {
        private const val ACTION_REQUEST_SCHEDULE_EXACT_ALARM =
            "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
    }
}
