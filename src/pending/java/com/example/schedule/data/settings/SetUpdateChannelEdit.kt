/*
 * Edit transform that stores the update channel as 1 or 2 only: an input of 2 stays 2, and any
 * other input, such as 0 or 5, becomes 1.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUpdateChannelEdit(private val ch: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.updateChannel] = if (ch == 2) 2 else 1
        }
    }
