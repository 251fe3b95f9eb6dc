/*
 * Resets five display defaults to fixed values once per install, using DEFAULTS_MIGRATED_V3_3_5 as
 * the gate.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// One-shot reset of several defaults. Users who happened to flip those toggles themselves
// share the same stored values as "unset", so this is gated on a one-shot flag: user edits
// made after it ran survive every subsequent launch.
internal suspend fun MutablePreferences.migrateDefaultsV3350IfNeeded() {
    // An unset flag reads as null, which fails the true check, so both fresh installs and upgrades
    // run the reset once.
    if (this[Keys.DEFAULTS_MIGRATED_V3_3_5] == true) return
    this[Keys.FUNNY_QUOTE_SOURCE] = 9
    this[Keys.HOME_STYLE] = 1
    this[Keys.SHOW_REALTIME_CLOCK] = false
    this[Keys.SHOW_COUNTDOWN] = false
    this[Keys.SETTINGS_HOME_STYLE] = 3
    // The flag is written last, after every value it guards.
    this[Keys.DEFAULTS_MIGRATED_V3_3_5] = true
}
