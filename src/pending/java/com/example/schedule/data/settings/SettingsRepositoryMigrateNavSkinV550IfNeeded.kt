/*
 * Overwrites the navigation indicator style with 37 on the first run only, then sets its own flag
 * so any value chosen afterwards is kept.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navIndicatorStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.navSkinMigratedV550

private fun migrateNavSkinV550IfNeeded(preferences: MutablePreferences) {
    if (preferences[navSkinMigratedV550] == true) return
    preferences[navIndicatorStyle] = 37
    preferences[navSkinMigratedV550] = true
}
