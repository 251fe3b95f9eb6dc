/*
 * Writes 37 into the navigation indicator style a single time. Its own flag, set right after the
 * write, keeps later runs from touching the style again.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navIndicatorStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.navSkinMigratedV610

private fun migrateNavSkinV610IfNeeded(preferences: MutablePreferences) {
    if (preferences[navSkinMigratedV610] == true) return
    preferences[navIndicatorStyle] = 37
    preferences[navSkinMigratedV610] = true
}
