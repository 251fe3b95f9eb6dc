/*
 * Edit transform that writes the given on/off flag to the vibration key unchanged; each call
 * overwrites the previous setting.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetVibrationEdit(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.vibrationEnabled] = enabled
        }
    }
