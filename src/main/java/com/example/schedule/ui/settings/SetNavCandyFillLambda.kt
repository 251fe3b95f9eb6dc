/*
 * Holds a nav candy fill value and writes it through repository.setNavCandyFill when invoked.
 */
package com.example.schedule.ui.settings

class SetNavCandyFillLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyFill: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyFill(navCandyFill)
    }
}
