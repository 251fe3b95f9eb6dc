/*
 * Sets the navigation transition style to 2 once, unless its flag is already true. The nullable
 * style also acts as the skip signal: null means there is nothing to write.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navTransitionMigratedV3141
import com.example.schedule.data.settings.SettingsRepository.Keys.navTransitionStyle

private fun migrateNavTransitionToCupertinoIfNeeded(preferences: MutablePreferences) {
    val migrationStyle = if (preferences[navTransitionMigratedV3141] == true) null else 2

    if (migrationStyle == null) return

    preferences[navTransitionStyle] = migrationStyle
    preferences[navTransitionMigratedV3141] = true
}
