/*
 * Sets HOME_STYLE to a fixed value once, then sets HOME_STYLE_MIGRATED_V6215 so that later calls
 * return at once.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// One-way, one-shot reset of the home style. Gated: once the flag is `true` it's never
// undone, so a later pick of another style sticks.

internal suspend fun MutablePreferences.migrateHomeStyleV6215IfNeeded() {
    if (this[Keys.HOME_STYLE_MIGRATED_V6215] == true) return
    // Overwrites any stored style, including one the user picked before this flag existed.
    this[Keys.HOME_STYLE] = 9
    this[Keys.HOME_STYLE_MIGRATED_V6215] = true
}
