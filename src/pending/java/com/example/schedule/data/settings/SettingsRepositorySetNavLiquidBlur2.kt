/*
 * Stores the liquid blur value in mutable preferences, clamped to 0..16, so -3 is saved as 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidBlur2(private val navLiquidBlur: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidBlur] = navLiquidBlur.coerceIn(0, 16)
    }
}
