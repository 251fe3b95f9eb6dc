/*
 * Schedules today's class reminders as delayed one-shot WorkManager jobs. The worker reads one
 * snapshot of the settings, derives the week number and weekday, and queries that day's courses
 * for the current semester. It then enqueues one ClassReminderWorker for each course whose
 * reminder time is still ahead, passing display text and flags through input data. Every reminder
 * carries the "class_reminder" tag so the whole group can be cancelled at once.
 */
package com.example.schedule.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Worker that:
 *   1. Reads today's courses for the current semester
 *   2. For each, schedules a one-shot ClassReminderWorker with a delay
 *      = (class start - now - reminderAhead minutes)
 */
@HiltWorker
class ReminderBootstrapWorker @AssistedInject constructor(
    @Assisted ctx: Context,
    @Assisted params: WorkerParameters,
    private val courseRepo: CourseRepository,
    private val settingsRepo: SettingsRepository,
) : CoroutineWorker(ctx, params) {

    /**
     * Every path returns success, including when reminders are off or no course lies ahead, so
     * WorkManager never retries this run.
     */
    override suspend fun doWork(): Result {
        // first() takes the single current value of the settings flow rather than collecting later
        // updates.
        val s = settingsRepo.preferencesFlow.first()
        if (!s.reminderEnabled) return Result.success()

        val today = LocalDate.now()
        val week = WeekCalculator.currentWeekNumber(s.semesterStart, today, s.totalWeeks)
        // java.time.DayOfWeek#value 1=Mon..7=Sun
        val todayDow = today.dayOfWeek.value

        // Only today's courses are queried, so one run enqueues reminders for today alone.
        val list = courseRepo.courseDao.byWeekAndDay(week, todayDow, s.currentSemesterId).first()
        val now = LocalDateTime.now()
        val wm = WorkManager.getInstance(applicationContext)

        for (c in list) {
            // Reminder time is today's section start minus the lead minutes, e.g. a 10:00 start
            // with a 15-minute lead gives 09:45, which at 09:30 is a delay of 900000 ms.
            val start = ClassTime.getSectionStart(c.startSection)
                .let { LocalDateTime.of(today, it).minusMinutes(s.reminderAheadMinutes.toLong()) }
            val delayMs = java.time.Duration.between(now, start).toMillis()
            // A reminder time already reached gives a zero or negative delay and that course gets
            // no reminder; at 09:50 in the example above it is skipped.
            if (delayMs <= 0) continue

            // The notification id hashes name, weekday and start section, so the same course slot
            // gets the same id on every run.
            val req = OneTimeWorkRequestBuilder<ClassReminderWorker>()
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "name" to c.name,
                        "location" to c.location,
                        "time" to ClassTime.formatSectionRange(c.startSection),
                        "vibration" to s.vibrationEnabled,
                        "notifId" to listOf(c.name, c.dayOfWeek, c.startSection).hashCode(),
                    )
                )
                .addTag("class_reminder")
                .build()
            // A plain enqueue does not replace earlier reminders, so repeated runs add duplicates
            // unless the tagged work is cancelled first, as ReminderScheduler does.
            wm.enqueue(req)
        }

        return Result.success()
    }
}
