/*
 * Stores the liquid saturation in mutable preferences, clamped to 50..250, so 0 is saved as 50 and
 * 300 as 250.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidSaturation2(private val navLiquidSaturation: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidSaturation] = navLiquidSaturation.coerceIn(50, 250)
    }
}
