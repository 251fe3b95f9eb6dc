/*
 * Stores a home style index in the preferences, clamped so that, for example, -1 is saved as 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.ui.home.style.HomeStyle
import kotlin.ranges.coerceIn

internal fun setHomeStyle(preferences: MutablePreferences, style: Int) {
    preferences[Keys.homeStyle] = style.coerceIn(0, HomeStyle.entries.size - 1)
}
