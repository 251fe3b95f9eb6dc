package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.SCHED_LINK_ENABLED

/** 课表链接开关。 */
suspend fun SettingsRepository.setScheduleLinkEnabled(enabled: Boolean) =
    edit { it[SCHED_LINK_ENABLED] = enabled }
