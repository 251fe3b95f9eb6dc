/*
 * Holds a refraction amount value and, when invoked from a coroutine, writes it through
 * repository.setNavCandyLiqRefractionAmount.
 */
package com.example.schedule.ui.settings

class SetNavCandyLiqRefractionAmountLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyLiqRefractionAmount: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyLiqRefractionAmount(navCandyLiqRefractionAmount)
    }
}
