/*
 * Edit transform that stores a book index, clamped to valid positions in VocabBook.entries.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.data.vocab.VocabBook

internal class SetVocabBookEdit(private val clamped: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            // For example, with four entries, 9 is stored as 3 and -2 is stored as 0.
            prefs[Keys.vocabBook] = clamped.coerceIn(0, VocabBook.entries.size - 1)
        }
    }
