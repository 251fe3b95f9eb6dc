/*
 * Holds a nav candy liq fill value and writes it through repository.setNavCandyLiqFill when
 * invoked.
 */
package com.example.schedule.ui.settings

class SetNavCandyLiqFillLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyLiqFill: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyLiqFill(navCandyLiqFill)
    }
}
