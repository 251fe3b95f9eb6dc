/*
 * Asks the view model to load the JW profile, passing false.
 */
package com.example.schedule.ui.settings

fun loadJwProfileOnStart(viewModel: SettingsViewModel) {
  viewModel.loadJwProfile(false)
}
