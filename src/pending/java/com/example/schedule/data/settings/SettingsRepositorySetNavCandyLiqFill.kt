/*
 * Saves liqFill under navCandyLiqFill, clamped to 0–60; for example, -5 is stored as 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import kotlin.ranges.coerceIn

internal fun setNavCandyLiqFill(preferences: MutablePreferences, liqFill: Int) {
    preferences[Keys.navCandyLiqFill] = liqFill.coerceIn(0, 60)
}
