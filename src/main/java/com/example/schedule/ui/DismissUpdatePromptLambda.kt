/*
 * Records the version as prompted, like MarkUpdatePromptedTodayLambda but without storing the day.
 */
package com.example.schedule.ui

class DismissUpdatePromptLambda(
    private val viewModel: MainViewModel,
    private val version: Int
) {
    suspend fun invoke() { viewModel.settingsRepository.setUpdatePrompted(version) }
}
