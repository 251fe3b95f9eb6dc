/*
 * Saves liqPill under navCandyLiqPill, clamped to 0–150; for example, 200 is stored as 150.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import kotlin.ranges.coerceIn

internal fun setNavCandyLiqPill(preferences: MutablePreferences, liqPill: Int) {
    preferences[Keys.navCandyLiqPill] = liqPill.coerceIn(0, 150)
}
