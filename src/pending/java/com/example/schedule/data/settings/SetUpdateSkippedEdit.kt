/*
 * Edit transform that records the given version code in the update-skipped key, replacing any
 * previous value; no range or ordering check applies.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUpdateSkippedEdit(private val vcode: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.updateSkippedVcode] = vcode
        }
    }
