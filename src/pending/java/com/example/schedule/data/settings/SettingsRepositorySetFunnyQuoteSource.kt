/*
 * Saves the quote source index clamped to FunnySource's range; with four sources, 9 is stored as 3
 * and -2 as 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setFunnyQuoteSource(preferences: MutablePreferences, sourceIndex: Int) {
    preferences[Keys.FUNNY_QUOTE_SOURCE] = sourceIndex.coerceIn(0, FunnySource.entries.size - 1)
}
