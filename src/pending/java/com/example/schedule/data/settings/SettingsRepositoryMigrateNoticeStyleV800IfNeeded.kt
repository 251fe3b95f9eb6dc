/*
 * Sets the notice style to 11 once, under its own flag. Both notice migrations write the same key,
 * so whichever of them runs last decides the stored style.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.noticeStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.noticeStyleMigratedV800

private fun migrateNoticeStyleV800IfNeeded(preferences: MutablePreferences) {
    if (preferences[noticeStyleMigratedV800] != true) {
        preferences[noticeStyle] = 11
        preferences[noticeStyleMigratedV800] = true
    }
}
