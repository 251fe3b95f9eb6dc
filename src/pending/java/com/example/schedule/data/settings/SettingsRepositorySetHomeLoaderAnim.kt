/*
 * Stores the home loader animation index after passing it through clampIndex, rather than saving
 * the raw argument.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

private suspend fun SettingsRepository.setHomeLoaderAnim(preferences: MutablePreferences, animIndex: Int) {
    preferences[Keys.HOME_LOADER_ANIM] = clampIndex(animIndex)
}
