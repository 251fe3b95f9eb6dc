/*
 * Stores one tab's enabled flag in mutable preferences under a boolean key named by tabKey, so
 * each tab name gets its own entry.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class SettingsRepositorySetNavTabEnabled2(
    private val tabKey: String,
    private val enabled: Boolean,
) {
    suspend fun invoke(prefs: MutablePreferences) {
        val key = booleanPreferencesKey(tabKey)
        prefs[key] = enabled
    }
}
