/*
 * Reads one settings snapshot and, when a student id is saved, starts a sync with the saved id and
 * password.
 */
package com.example.schedule.ui.imports

import com.example.schedule.vpn.VpnAccount
import kotlinx.coroutines.flow.firstOrNull

/**
 * Re-runs the course sync from the saved credentials (ImportViewModel.retrySync).
 *
 * Reads the saved account from the settings once and hands it to
 * [ImportViewModel.courseSyncService].
 */
internal class RetrySyncJob(
    private val viewModel: ImportViewModel,
) {
    suspend fun run() {
        // A flow that completes without emitting makes run return without syncing.
        val s = viewModel.settingsRepository.preferencesFlow.firstOrNull() ?: return
        if (s.jwStudentId.isNotBlank()) {
            viewModel.courseSyncService.sync(VpnAccount(s.jwStudentId, s.jwPassword))
        }
    }
}
