/*
 * Adapts viewModel.logoutJw into a no-argument function object for use as a callback.
 */
package com.example.schedule.ui.settings

internal class LogoutJwAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.logoutJw()
    }
}
