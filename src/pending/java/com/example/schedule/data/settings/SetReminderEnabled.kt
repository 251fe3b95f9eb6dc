package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.REMINDER_ENABLED_K

/** 课前提醒开关。 */
suspend fun SettingsRepository.setReminderEnabled(v: Boolean) =
    edit { it[REMINDER_ENABLED_K] = v }
