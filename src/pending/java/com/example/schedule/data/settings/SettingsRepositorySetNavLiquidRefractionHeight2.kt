/*
 * Stores the liquid refraction height in mutable preferences, clamped to 0..40, so -5 is saved as
 * 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavLiquidRefractionHeight2(private val navLiquidRefractionHeight: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navLiquidRefractionHeight] = navLiquidRefractionHeight.coerceIn(0, 40)
    }
}
