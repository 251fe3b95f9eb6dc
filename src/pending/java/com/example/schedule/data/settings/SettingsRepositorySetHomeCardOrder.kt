/*
 * Saves the home card order as a single comma-joined string, so the list [a, b] is stored as
 * "a,b".
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setHomeCardOrder(preferences: MutablePreferences, cardOrder: List<String>) {
    preferences[Keys.HOME_CARD_ORDER] = cardOrder.joinToString(",")
}
