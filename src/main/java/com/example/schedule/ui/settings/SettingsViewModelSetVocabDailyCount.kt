/*
 * Passes the daily vocabulary count unchanged to the view model's repository; no range check
 * happens here.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetVocabDailyCount(
    private val viewModel: SettingsViewModel,
    private val dailyCount: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setVocabDailyCount(dailyCount)
    }
}
