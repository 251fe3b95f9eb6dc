/*
 * Writes the password into JW_PASSWORD only as the result of SecureStore.encrypt, so this path
 * never stores the plain string.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.util.SecureStore

internal suspend fun MutablePreferences.setEncryptedPassword(password: String) {
    this[Keys.JW_PASSWORD] = SecureStore.encrypt(password)
}
