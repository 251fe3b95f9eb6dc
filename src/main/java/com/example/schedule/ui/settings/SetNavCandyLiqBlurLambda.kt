/*
 * Holds a nav candy liq blur value and writes it through repository.setNavCandyLiqBlur when
 * invoked.
 */
package com.example.schedule.ui.settings

class SetNavCandyLiqBlurLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyLiqBlur: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyLiqBlur(navCandyLiqBlur)
    }
}
