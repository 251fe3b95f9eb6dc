/*
 * Fetches a semester's schedule, then writes its courses, its start date and, when allowed, the
 * current-semester settings, and finally publishes Done or Failed to the sync state. Download
 * progress goes through a callback built on the view model.
 */
package com.example.schedule.ui.imports

import com.example.schedule.ui.imports.ImportViewModel.JwSyncUiState
import kotlinx.coroutines.flow.firstOrNull

/**
 * Syncs one semester's schedule from the academic system (ImportViewModel.syncSemester):
 * stores its courses and start date and, when it is the current semester (or either id is
 * blank), also updates the current semester settings.
 */
internal class SyncSemesterJob(
    private val viewModel: ImportViewModel,
    private val semester: String,
    private val termCode: String,
) {
    suspend fun run() {
        // Whether this sync targets the current semester — only then do we rewrite its
        // (global) settings and should we make it current.
        val current = viewModel.settingsRepository.preferencesFlow.firstOrNull()?.currentSemesterId ?: ""
        // Example: semester "A" with current "B" gives false; "A" with "A" gives true; a blank on
        // either side also gives true.
        val affectsCurrent = !(semester != current && semester.isNotBlank() && current.isNotBlank())
        viewModel.qzJwClient.fetchSchedule(
            semester,
            termCode,
            DownloadProgressCallback(viewModel) as (Int, Int) -> Unit,
        ).onSuccess { schedule ->
            viewModel.courseRepository.replaceSemester(schedule.semesterId, schedule.courses)
            // The start date is stored per semester in its string form, and skipped when the
            // returned id is blank.
            schedule.semesterStartMonday?.let {
                if (schedule.semesterId.isNotBlank()) {
                    viewModel.semesterDao.setStartDate(schedule.semesterId, it.toString())
                }
            }
            if (affectsCurrent && schedule.semesterStartMonday != null) {
                viewModel.settingsRepository.setSemesterStart(schedule.semesterStartMonday)
            }
            if (affectsCurrent && schedule.semesterId.isNotBlank()) {
                viewModel.settingsRepository.setCurrentSemester(schedule.semesterId, schedule.semesterName)
            }
            // One term is synced here; count is the size of the fetched course list.
            viewModel.mutableJwSyncState.value = JwSyncUiState.Done(
                count = schedule.courses.size,
                startMonday = schedule.semesterStartMonday,
                currentWeek = schedule.currentWeek,
                termCount = 1,
            )
        }.onFailure { t ->
            viewModel.mutableJwSyncState.value = JwSyncUiState.Failed(viewModel.errorMessage(t))
        }
    }
}
