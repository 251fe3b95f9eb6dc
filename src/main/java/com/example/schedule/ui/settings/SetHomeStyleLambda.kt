/*
 * Holds a home style value and passes it to repository.setHomeStyle when invoked.
 */
package com.example.schedule.ui.settings

class SetHomeStyleLambda(
    private val viewModel: SettingsViewModel,
    private val homeStyle: Int
) {
    suspend operator fun invoke() { viewModel.repository.setHomeStyle(homeStyle) }
}
