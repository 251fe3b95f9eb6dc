/*
 * Writes schedule skin 0 on the first run only, then marks it done. A true flag yields null and
 * returns early, so a skin picked later is never overwritten.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.scheduleSkin
import com.example.schedule.data.settings.SettingsRepository.Keys.scheduleSkinMigratedV700

private fun migrateScheduleSkinV700IfNeeded(preferences: MutablePreferences) {
    val migrationStyle = if (preferences[scheduleSkinMigratedV700] == true) null else 0

    if (migrationStyle == null) return

    preferences[scheduleSkin] = migrationStyle
    preferences[scheduleSkinMigratedV700] = true
}
