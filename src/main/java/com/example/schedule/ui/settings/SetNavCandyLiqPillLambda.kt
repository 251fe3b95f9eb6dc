/*
 * Holds a nav candy liq pill value and writes it through repository.setNavCandyLiqPill when
 * invoked.
 */
package com.example.schedule.ui.settings

class SetNavCandyLiqPillLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyLiqPill: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyLiqPill(navCandyLiqPill)
    }
}
