/*
 * Edit transform that writes the given epoch-day number to the update-prompt key as a Long, with
 * no validation or conversion.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUpdatePromptEpochDayEdit(private val epochDay: Long) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.updatePromptEpochDay] = epochDay
        }
    }
