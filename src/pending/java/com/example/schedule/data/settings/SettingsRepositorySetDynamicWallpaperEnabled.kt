/*
 * Stores the dynamic wallpaper on/off flag in the given mutable preferences, replacing whatever
 * that key held before.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setDynamicWallpaperEnabled(preferences: MutablePreferences, enabled: Boolean) {
    preferences[Keys.DYNAMIC_WALLPAPER_ENABLED] = enabled
}
