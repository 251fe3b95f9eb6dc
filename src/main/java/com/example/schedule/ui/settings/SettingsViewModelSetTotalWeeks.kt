/*
 * Passes the total number of weeks unchanged to the view model's repository for storage.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetTotalWeeks(
    private val viewModel: SettingsViewModel,
    private val totalWeeks: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setTotalWeeks(totalWeeks)
    }
}
