/*
 * Stores the disclaimer flag in the given preferences and always stamps version 3 beside it, even
 * when the flag is false.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setDisclaimerAccepted(preferences: MutablePreferences, accepted: Boolean) {
    preferences[Keys.DISCLAIMER_ACCEPTED] = accepted
    preferences[Keys.DISCLAIMER_VERSION] = 3
}
