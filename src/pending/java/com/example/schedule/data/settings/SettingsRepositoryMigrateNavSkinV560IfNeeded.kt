/*
 * Resets the navigation indicator style to 37 once, tracked by a separate flag, so it runs even if
 * other style resets have already happened.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navIndicatorStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.navSkinMigratedV560

private fun migrateNavSkinV560IfNeeded(preferences: MutablePreferences) {
    if (preferences[navSkinMigratedV560] == true) return
    preferences[navIndicatorStyle] = 37
    preferences[navSkinMigratedV560] = true
}
