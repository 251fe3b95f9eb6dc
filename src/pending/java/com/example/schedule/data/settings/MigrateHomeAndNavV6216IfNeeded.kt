/*
 * Applies three independent one-shot resets, each with its own flag, so one having already run
 * never skips or repeats another.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.schedule.data.settings.SettingsRepository.Keys

// Three separate one-shot (gated) resets: the home style, the today/vocab nav tabs and the
// switch skin.

internal suspend fun MutablePreferences.migrateHomeAndNavV6216IfNeeded() {
    if (this[Keys.HOME_STYLE_MIGRATED_V6216] != true) {
        this[Keys.HOME_STYLE] = 6
        this[Keys.HOME_STYLE_MIGRATED_V6216] = true
    }
    if (this[Keys.NAV_TAB_TODAY_MIGRATED_V6216] != true) {
        // These keys are built from literal names, and keys with equal names address the same
        // entry, so these writes reach whatever reads the same strings.
        this[booleanPreferencesKey("nav_tab_today")] = false
        this[booleanPreferencesKey("nav_tab_vocab")] = false
        this[Keys.NAV_TAB_TODAY_MIGRATED_V6216] = true
    }
    if (this[Keys.SWITCH_SKIN_MIGRATED_V6216] != true) {
        // Null here means the user never stored a skin, which the check below treats the same as
        // skin 4.
        val cur = this[Keys.SWITCH_SKIN]
        // Unset users and those on skin 4 get skin 7; anyone who explicitly picked a
        // different skin keeps it.
        if (cur == null || cur == 4) this[Keys.SWITCH_SKIN] = 7
        // The flag is set whether or not the skin changed, so a kept custom skin is never examined
        // again.
        this[Keys.SWITCH_SKIN_MIGRATED_V6216] = true
    }
}
