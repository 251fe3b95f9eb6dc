/*
 * Switches off the calendar, score and ink nav tabs once per install, then records
 * NAV_TAB_DEFAULTS_V3463 so the reset never repeats.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.schedule.data.settings.SettingsRepository.Keys

// Clears the calendar / score / ink nav tabs once. Gated so a user who re-adds one of these
// tabs afterwards keeps it forever.

internal suspend fun MutablePreferences.migrateMoreTabsV3463IfNeeded() {
    if (this[Keys.NAV_TAB_DEFAULTS_V3463] == true) return
    // The keys are rebuilt from literal names on each call; keys with equal names are equal, so
    // these reach the same entries as any key built from the same string.
    this[booleanPreferencesKey("nav_tab_calendar")] = false
    this[booleanPreferencesKey("nav_tab_score")] = false
    this[booleanPreferencesKey("nav_tab_ink")] = false
    this[Keys.NAV_TAB_DEFAULTS_V3463] = true
}
