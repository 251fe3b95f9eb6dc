/*
 * Stores the chosen display name and avatar key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 写口:自选署名与头像键(名截 16)。
 */
internal suspend fun MutablePreferences.applyCampusAlias(alias: String, campus: String) {
    // Names longer than 16 characters are cut, while the avatar key is stored unchanged.
    this[SettingsRepository.Keys.campusAliasName] = alias.take(16)
    this[SettingsRepository.Keys.campusAliasAvatar] = campus
}
