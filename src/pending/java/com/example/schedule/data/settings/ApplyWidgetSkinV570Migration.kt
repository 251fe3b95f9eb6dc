/*
 * Sets the widget skin to 6 once, returning early when its flag is already set.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 一次性迁移:尚未迁移过时把桌面组件样式设为 6,并记下已迁移。
 */
internal suspend fun MutablePreferences.applyWidgetSkinV570Migration() {
    val key = SettingsRepository.Keys.widgetSkinMigratedV570
    // Only an explicit true skips; an absent flag counts as pending.
    if (this[key] == true) return
    this[SettingsRepository.Keys.widgetSkin] = 6
    this[key] = true
}
