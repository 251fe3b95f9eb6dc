/*
 * Edit transform that stores the daily word count clamped to 5..100, so for example 3 becomes 5,
 * 250 becomes 100 and 40 stays 40.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetVocabDailyCountEdit(private val clamped: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.vocabDailyCount] = clamped.coerceIn(5, 100)
        }
    }
