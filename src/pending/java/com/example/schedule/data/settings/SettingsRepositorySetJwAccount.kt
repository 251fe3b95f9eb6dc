/*
 * Writes both strings into the preferences unchanged, with no trimming or checks, so empty values
 * are stored too.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

/**
 * Save JW account/password.
 */
internal fun setJwAccount(preferences: MutablePreferences, account: String, password: String) {
    preferences[Keys.jwStudentId] = account
    preferences[Keys.jwPassword] = password
}
