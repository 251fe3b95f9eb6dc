/*
 * Saves the nav candy blur clamped to 0–40; for example, 55 is stored as 40.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import kotlin.ranges.coerceIn

internal fun setNavCandyBlur(preferences: MutablePreferences, blur: Int) {
    preferences[Keys.navCandyBlur] = blur.coerceIn(0, 40)
}
