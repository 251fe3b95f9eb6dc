/*
 * Sets the navigation indicator style to 37 once. A true flag skips the write, while a missing or
 * false flag lets it run and then sets the flag.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navIndicatorStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.navSkinMigratedV3331

private fun migrateNavSkinV3331IfNeeded(preferences: MutablePreferences) {
    if (preferences[navSkinMigratedV3331] == true) return
    preferences[navIndicatorStyle] = 37
    preferences[navSkinMigratedV3331] = true
}
