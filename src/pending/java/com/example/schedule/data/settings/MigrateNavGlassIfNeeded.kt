/*
 * Copies the preset glass values from NavGlassMigrationValues into the indicator style and three
 * glass keys. This happens only for installs that already hold an indicator style and have not yet
 * been migrated.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// When a user already has a navigation indicator style stored, write the preset glass values
// once. Gated by NAV_GLASS_MIGRATED_V3103 so it runs at most once per install.

internal suspend fun MutablePreferences.migrateNavGlassIfNeeded() {
    val current = this[Keys.NAV_INDICATOR_STYLE]
    if (current == null) {
        // Style unset: nothing to migrate. Mark the migration as done so it never writes
        // preset values later.
        this[Keys.NAV_GLASS_MIGRATED_V3103] = true
        return
    }
    // This check comes after the null test, so an unset style sets the flag even when it is
    // already true, which changes nothing.
    if (this[Keys.NAV_GLASS_MIGRATED_V3103] == true) return

    // For example, with a style stored and the flag unset, all four values are replaced, including
    // the style the user chose.
    val target = NavGlassMigrationValues()
    this[Keys.NAV_INDICATOR_STYLE] = target.style
    this[Keys.NAV_GLASS_OPACITY] = target.opacity
    this[Keys.NAV_GLASS_FROST] = target.frost
    this[Keys.NAV_GLASS_LIQUID] = target.liquid
    // The flag is set last, after the four writes it guards.
    this[Keys.NAV_GLASS_MIGRATED_V3103] = true
}
