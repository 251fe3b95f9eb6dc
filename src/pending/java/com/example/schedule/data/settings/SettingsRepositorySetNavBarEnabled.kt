/*
 * Writes the navigation bar enabled flag into the preferences, touching no other key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal fun setNavBarEnabled(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.navBarEnabled] = enabled
}
