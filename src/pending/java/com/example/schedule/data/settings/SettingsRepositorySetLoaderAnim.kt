/*
 * Stores the loader animation index in the preferences after passing it through clampIndex.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal fun setLoaderAnim(preferences: MutablePreferences, animIndex: Int) {
    preferences[Keys.loaderAnim] = animIndex.clampIndex()
}
