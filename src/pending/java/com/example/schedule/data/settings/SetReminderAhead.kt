package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.REMINDER_AHEAD_K

/** 设置课前提醒提前量。 */
suspend fun SettingsRepository.setReminderAhead(min: Int) =
    edit { it[REMINDER_AHEAD_K] = min }
