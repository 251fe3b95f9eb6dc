/*
 * Re-arms a single one-shot alarm so the today-courses widget refreshes at each class start and
 * end. scheduleWidgetTick cancels any DAY_CHANGE alarm, takes the next boundary from
 * nextRefreshTime, and arms a WIDGET_TICK broadcast, exact when canScheduleExactAlarms allows.
 * Each alarm fires once, so later ticks need further calls.
 */
package com.example.schedule.widget

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.schedule.util.ClassTime
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**用 AlarmManager 安排 widget 更新 tick */
object WidgetRefreshScheduler {

    /**是否可以安排精确闹钟 */
    fun canScheduleExactAlarms(context: Context): Boolean {
        // Before API 31 exact alarms need no grant; a missing service or a throwing check yields
        // false, which sends scheduling down the inexact path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
        return runCatching { am.canScheduleExactAlarms() }.getOrDefault(false)
    }

    /**下一节次时间戳
     *
     * 若当前时间后面没有节次边界，返回次日零点
     */
    fun nextRefreshTime(now: LocalDateTime): LocalDateTime {
        val candidates = buildList {
            add(LocalTime.MIDNIGHT)
            ClassTime.sections.forEach {
                add(it.startTime)
                add(it.endTime)
            }
        }.distinct().sorted()
        val date = now.toLocalDate()
        // The comparison is strict: at exactly 08:00, with a section running 08:00–08:45, the
        // result is 08:45, not 08:00.
        val next = candidates.firstOrNull { it > now.toLocalTime() }
        return if (next != null) date.atTime(next) else date.plusDays(1).atStartOfDay()
    }

    /**调度一次下节 widget 更新 tick */
    fun scheduleWidgetTick(context: Context) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        runCatching {
            // With FLAG_NO_CREATE, getBroadcast returns null when no matching intent exists, so
            // cancel runs only on an already registered DAY_CHANGE alarm.
            val pi = android.app.PendingIntent.getBroadcast(
                context, /* requestCode = */ 0,
                Intent(context, TodayCoursesWidgetReceiver::class.java)
                    .setAction("com.example.schedule.action.DAY_CHANGE"),
                android.app.PendingIntent.FLAG_IMMUTABLE or
                    android.app.PendingIntent.FLAG_NO_CREATE or
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT
            )
            if (pi != null) am.cancel(pi)
        }

        // A fixed request code and action make each call replace the previous tick alarm rather
        // than add another.
        val pi = android.app.PendingIntent.getBroadcast(
            context, 20093,
            Intent(context, TodayCoursesWidgetReceiver::class.java)
                .setAction("com.example.schedule.action.WIDGET_TICK"),
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        val triggerAt = nextRefreshTime(LocalDateTime.now())
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val canExact = canScheduleExactAlarms(context)
        // The exact call can still throw if the grant is revoked after the check, which makes ok
        // false.
        val ok = runCatching {
            if (canExact) {
                am.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, triggerAt, pi
                )
            } else {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
            }
        }.isSuccess
        if (!ok) {
            // 调度失败时再尝试一次非精确闹钟
            runCatching {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
            }
        }
    }
}
