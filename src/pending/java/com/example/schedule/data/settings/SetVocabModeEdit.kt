/*
 * Edit transform that stores the vocab mode forced into 0 or 1: negatives become 0, and anything
 * above 1 becomes 1.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetVocabModeEdit(private val clamped: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.vocabMode] = clamped.coerceIn(0, 1)
        }
    }
