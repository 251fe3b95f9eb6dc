/*
 * Stores the liquid pill value in mutable preferences, clamped to 0..150, so 200 is saved as 150.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidPill2(private val navLiquidPill: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidPill] = navLiquidPill.coerceIn(0, 150)
    }
}
