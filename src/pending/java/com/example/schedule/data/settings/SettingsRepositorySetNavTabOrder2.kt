/*
 * Stores the tab order as a single comma-joined string, so tabs a, b and c are saved as a,b,c.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavTabOrder2(private val tabOrder: List<String>) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navTabOrder] = tabOrder.joinToString(",")
    }
}
