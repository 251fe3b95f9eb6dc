/*
 * Edit transform that stores the vocab position with negatives raised to 0, so -3 becomes 0, while
 * there is no upper bound.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetVocabPosEdit(private val clamped: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.vocabPos] = if (clamped < 0) 0 else clamped
        }
    }
