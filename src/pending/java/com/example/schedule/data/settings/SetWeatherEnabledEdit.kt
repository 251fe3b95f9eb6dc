/*
 * Records whether weather is enabled by setting one boolean key in the mutable preferences.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWeatherEnabledEdit(enabled: Boolean) {
    set(Keys.WEATHER_ENABLED, enabled)
}
