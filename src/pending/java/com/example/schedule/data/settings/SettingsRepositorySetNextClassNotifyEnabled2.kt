/*
 * Stores whether next-class notifications are enabled as a boolean in mutable preferences, writing
 * the constructor value unchanged.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNextClassNotifyEnabled2(
    private val nextClassNotifyEnabled: Boolean,
) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.nextClassNotifyEnabled] = nextClassNotifyEnabled
    }
}
