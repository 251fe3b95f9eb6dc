/*
 * Edit transform that writes the given week count to the total-weeks key unchanged; despite the
 * parameter name, no range check happens here.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetTotalWeeksEdit(private val clamped: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.totalWeeks] = clamped
        }
    }
