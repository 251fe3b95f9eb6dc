/*
 * Sets the notice style to 7 a single time. The != true check treats a missing flag like false, so
 * a store without the flag also receives the write.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.noticeStyle
import com.example.schedule.data.settings.SettingsRepository.Keys.noticeStyleMigratedV621

private fun migrateNoticeStyleV621IfNeeded(preferences: MutablePreferences) {
    if (preferences[noticeStyleMigratedV621] != true) {
        preferences[noticeStyle] = 7
        preferences[noticeStyleMigratedV621] = true
    }
}
