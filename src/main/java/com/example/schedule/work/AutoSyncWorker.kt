package com.example.schedule.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.QzJwClient
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

@HiltWorker
class AutoSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val settingsRepo: SettingsRepository,
    private val courseRepo: CourseRepository,
    private val qzClient: QzJwClient,
    private val semesterDao: SemesterDao,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val prefs = settingsRepo.preferencesFlow.first()
        // Returning success when auto sync is off keeps WorkManager from retrying or reporting
        // failure.
        if (!prefs.autoSyncEnabled) return Result.success()

        val studentId = prefs.jwStudentId
        val password = prefs.jwPassword
        // Missing credentials end the run before the attempt timestamp is written, so only runs
        // that really try to log in are recorded.
        if (studentId.isBlank() || password.isBlank()) return Result.success()

        // Recorded before any network call, so a run that later fails still counts as an attempt.
        AutoSyncScheduler.recordAutoSyncAttempt(applicationContext)

        // runCatching swallows every login, fetch or save error, so the worker always returns
        // success and never asks WorkManager to retry.
        runCatching {
            qzClient.login(studentId, password).getOrThrow()
            // A failed term lookup is tolerated; blank semester id and name are then passed on.
            val term = qzClient.fetchCurrentTerm().getOrNull()
            // 后台同步不需要进度回调
            val schedule = qzClient.fetchSchedule(
                termId = term?.id ?: "",
                termName = term?.name ?: "",
            ) { _, _ -> }.getOrThrow()
            // Courses are saved before the semester metadata, so a later failure leaves new
            // courses without an updated start date or current semester.
            courseRepo.replaceSemester(schedule.semesterId, schedule.courses)
            // The semester row's start date needs a non-blank id, but the global semester start is
            // always updated when a Monday is returned.
            schedule.semesterStartMonday?.let { monday ->
                if (schedule.semesterId.isNotBlank()) {
                    semesterDao.setStartDate(schedule.semesterId, monday.toString())
                }
                settingsRepo.setSemesterStart(monday)
            }
            if (schedule.semesterId.isNotBlank()) {
                settingsRepo.setCurrentSemester(schedule.semesterId, schedule.semesterName)
            }
        }

        return Result.success()
    }
}
