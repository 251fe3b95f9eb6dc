/*
 * Turns the launch animation off once per install and records that in its own flag; later calls
 * change nothing.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// Gated one-shot migration that sets the launch-animation flag: runs at most once ever,
// never undone.

internal suspend fun MutablePreferences.migrateLaunchAnimOffV582IfNeeded() {
    if (this[Keys.LAUNCH_ANIM_OFF_MIGRATED_V582] == true) return
    // Applies even if the user had already stored a value before this ran.
    this[Keys.LAUNCH_ANIM_OFF] = true
    this[Keys.LAUNCH_ANIM_OFF_MIGRATED_V582] = true
}
