/*
 * Stores a weather city name and its latitude and longitude, writing all three keys in one call.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWeatherCityEdit(city: String, latitude: Double, longitude: Double) {
    set(Keys.WEATHER_CITY, city)
    set(Keys.WEATHER_LATITUDE, latitude)
    set(Keys.WEATHER_LONGITUDE, longitude)
}
