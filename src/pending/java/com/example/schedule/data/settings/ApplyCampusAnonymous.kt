/*
 * Stores the anonymous flag as given, overwriting any earlier value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 写口:匿名开关。
 */
internal suspend fun MutablePreferences.applyCampusAnonymous(anonymous: Boolean) {
    this[SettingsRepository.Keys.campusAnonymous] = anonymous
}
