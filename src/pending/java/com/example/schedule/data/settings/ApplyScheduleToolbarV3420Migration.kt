/*
 * Writes toolbar style 1 once, then sets a flag so repeat calls change nothing.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 一次性迁移:尚未迁移过时把工具条样式设为 1,并记下已迁移。
 */
internal suspend fun MutablePreferences.applyScheduleToolbarV3420Migration() {
    val key = SettingsRepository.Keys.scheduleToolbarMigratedV3420
    // An absent flag reads as null and counts as not yet migrated.
    if (this[key] != true) {
        this[SettingsRepository.Keys.scheduleToolbarStyle] = 1
        this[key] = true
    }
}
