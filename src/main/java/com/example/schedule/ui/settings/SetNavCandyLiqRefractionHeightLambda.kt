/*
 * Holds a refraction height value and, when invoked from a coroutine, writes it through
 * repository.setNavCandyLiqRefractionHeight.
 */
package com.example.schedule.ui.settings

class SetNavCandyLiqRefractionHeightLambda(
    private val viewModel: SettingsViewModel,
    private val navCandyLiqRefractionHeight: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavCandyLiqRefractionHeight(navCandyLiqRefractionHeight)
    }
}
