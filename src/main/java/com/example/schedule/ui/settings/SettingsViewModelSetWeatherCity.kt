/*
 * Stores the weather city name together with its latitude and longitude through the repository in
 * one call.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetWeatherCity(
    private val viewModel: SettingsViewModel,
    private val city: String,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend operator fun invoke() {
        viewModel.repository.setWeatherCity(city, latitude, longitude)
    }
}
