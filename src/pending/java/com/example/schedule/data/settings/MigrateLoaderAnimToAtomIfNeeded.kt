/*
 * On the first call, writes DEFAULT_FIRST_HOUR into LOADER_ANIM_V2 and sets
 * LOADER_ANIM_MIGRATED_V2112; after that, every call returns without writing.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// Gated one-shot reset so the new loader animation takes effect once on upgrade, then a
// later manual pick survives every subsequent launch.

/** Writes the target loader animation unless already migrated or no target is set. */
internal suspend fun MutablePreferences.migrateLoaderAnimToAtomIfNeeded() {
    val key = Keys.LOADER_ANIM_V2
    val migrated = Keys.LOADER_ANIM_MIGRATED_V2112
    val alreadyReset = this[migrated] == true
    // value is null whenever the flag is already true, so the return below skips the write; a
    // fresh install has no flag and gets DEFAULT_FIRST_HOUR.
    val value = if (alreadyReset) null else DEFAULT_FIRST_HOUR
    if (value == null) return
    this[key] = value
    this[migrated] = true
}
