/*
 * Stores whether the navigation tabs have been initialized as a boolean in mutable DataStore
 * preferences.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SettingsRepositorySetNavTabInitialized2(private val initialized: Boolean) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navTabInitialized] = initialized
    }
}
