/*
 * Writes toolbar style 11 once; a flag makes later calls no-ops.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 一次性迁移:尚未迁移过时把工具条样式设为 11,并记下已迁移。
 */
internal suspend fun MutablePreferences.applyScheduleToolbarV853Migration() {
    val key = SettingsRepository.Keys.scheduleToolbarMigratedV853
    if (this[key] != true) {
        this[SettingsRepository.Keys.scheduleToolbarStyle] = 11
        // Without this flag the style would be reset to 11 on every call.
        this[key] = true
    }
}
