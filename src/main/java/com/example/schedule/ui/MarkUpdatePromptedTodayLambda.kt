/*
 * Stores the prompted version and then today's epoch day as two separate writes.
 */
package com.example.schedule.ui

import java.time.LocalDate

class MarkUpdatePromptedTodayLambda(
    private val viewModel: MainViewModel,
    private val version: Int
) {
    suspend fun invoke() {
        viewModel.settingsRepository.setUpdatePrompted(version)
        // The day is read from the system clock in the default time zone when invoke runs.
        viewModel.settingsRepository.setUpdatePromptEpochDay(LocalDate.now().toEpochDay())
    }
}
