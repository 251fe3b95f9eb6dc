/*
 * Stores the indicator style in mutable DataStore preferences, clamped to 0..38, so 45 is saved as
 * 38.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavIndicatorStyle2(private val navIndicatorStyle: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navIndicatorStyle] = navIndicatorStyle.coerceIn(0, 38)
    }
}
