/*
 * Writes schedule skin 8 once. The local style is null when the flag is already true, and that
 * null returns before any write, leaving the stored skin as it is.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.scheduleSkin
import com.example.schedule.data.settings.SettingsRepository.Keys.scheduleSkinMigratedV3182

private fun migrateScheduleSkinV3182IfNeeded(preferences: MutablePreferences) {
    val migrationStyle = if (preferences[scheduleSkinMigratedV3182] == true) null else 8

    if (migrationStyle == null) return

    preferences[scheduleSkin] = migrationStyle
    preferences[scheduleSkinMigratedV3182] = true
}
