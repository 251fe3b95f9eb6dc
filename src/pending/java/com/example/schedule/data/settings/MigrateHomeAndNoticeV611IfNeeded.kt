/*
 * Runs two independent one-shot resets, for the home style and the notice style, each checked and
 * flagged on its own.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

// One-shot resets of the home style and the notice style; gated so normal edits survive.

internal suspend fun MutablePreferences.migrateHomeAndNoticeV611IfNeeded() {
    // `!= true` treats a missing flag like false, so any install without the flag gets this reset
    // exactly once.
    if (this[Keys.HOME_STYLE_MIGRATED_V611] != true) {
        this[Keys.HOME_STYLE] = 7
        this[Keys.HOME_STYLE_MIGRATED_V611] = true
    }
    if (this[Keys.NOTICE_STYLE_MIGRATED_V611] != true) {
        this[Keys.NOTICE_STYLE] = 5
        this[Keys.NOTICE_STYLE_MIGRATED_V611] = true
    }
}
