/*
 * Holds a nav bar flag and writes it through repository.setNavBarEnabled when invoked.
 */
package com.example.schedule.ui.settings

class SetNavBarEnabledLambda(
    private val viewModel: SettingsViewModel,
    private val navBarEnabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.repository.setNavBarEnabled(navBarEnabled)
    }
}
