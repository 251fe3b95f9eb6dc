/*
 * Writes toolbar style 13 once and flags it, so repeat calls are no-ops.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 一次性迁移:尚未迁移过时把工具条样式设为 13,并记下已迁移。
 */
internal suspend fun MutablePreferences.applyScheduleToolbarV820Migration() {
    val key = SettingsRepository.Keys.scheduleToolbarMigratedV820
    // The style key is shared with the other toolbar migrations, so whichever unflagged one runs
    // last decides the style.
    if (this[key] != true) {
        this[SettingsRepository.Keys.scheduleToolbarStyle] = 13
        this[key] = true
    }
}
