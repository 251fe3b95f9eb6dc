package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.QUOTE_ENABLED_K

/** 座右铭显示开关。 */
suspend fun SettingsRepository.setQuoteEnabled(v: Boolean) =
    edit { it[QUOTE_ENABLED_K] = v }
