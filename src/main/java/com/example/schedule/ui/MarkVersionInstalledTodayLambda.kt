/*
 * Passes the version together with today's epoch day, read in the default time zone when invoke
 * runs, in one call.
 */
package com.example.schedule.ui

import java.time.LocalDate

class MarkVersionInstalledTodayLambda(
    private val viewModel: MainViewModel,
    private val version: Int
) {
    suspend fun invoke() {
        viewModel.settingsRepository.markVersionInstalled(version, LocalDate.now().toEpochDay())
    }
}
