/*
 * Saves liqBlur under navCandyLiqBlur, clamped to 0–16; for example, 20 is stored as 16.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import kotlin.ranges.coerceIn

internal fun setNavCandyLiqBlur(preferences: MutablePreferences, liqBlur: Int) {
    preferences[Keys.navCandyLiqBlur] = liqBlur.coerceIn(0, 16)
}
