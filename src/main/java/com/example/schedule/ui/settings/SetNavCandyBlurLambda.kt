/*
 * Holds a nav candy blur value and writes it through repository.setNavCandyBlur when invoked.
 */
package com.example.schedule.ui.settings

class SetNavCandyBlurLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyBlur: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyBlur(navCandyBlur)
    }
}
