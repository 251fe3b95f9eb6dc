/*
 * Stores the liquid fill value in mutable preferences, clamped to 0..60, so 75 is saved as 60.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidFill2(private val navLiquidFill: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidFill] = navLiquidFill.coerceIn(0, 60)
    }
}
