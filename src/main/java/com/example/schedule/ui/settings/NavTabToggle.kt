/*
 * Forwards the tab key and enable flag to setNavTabEnabled and returns its Boolean result
 * unchanged.
 */
package com.example.schedule.ui.settings

internal class NavTabToggle(private val viewModel: SettingsViewModel) : (String, Boolean) -> Boolean {
    override fun invoke(key: String, enable: Boolean): Boolean = viewModel.setNavTabEnabled(key, enable)
}
