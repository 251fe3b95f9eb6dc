/*
 * Stores the share display name cut to at most 12 characters; shorter names are kept unchanged.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsRepository.setShareDisplayName(displayName: String) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SHARE_DISPLAY_NAME] = displayName.take(12)
    }
}
