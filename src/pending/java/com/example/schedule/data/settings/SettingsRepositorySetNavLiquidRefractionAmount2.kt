/*
 * Stores the liquid refraction amount in mutable preferences, clamped to 0..40, so 55 is saved as
 * 40.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidRefractionAmount2(private val navLiquidRefractionAmount: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidRefractionAmount] = navLiquidRefractionAmount.coerceIn(0, 40)
    }
}
