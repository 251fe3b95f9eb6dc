package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.QUIRK_FREE_MODE_K

/** 设置 quirk-free 模式开关。 */
suspend fun SettingsRepository.setQuirkFreeMode(enabled: Boolean) =
    edit { it[QUIRK_FREE_MODE_K] = enabled }
