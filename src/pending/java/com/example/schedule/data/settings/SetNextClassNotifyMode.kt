package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.NEXT_CLASS_NOTIFY_MODE_K
import com.example.schedule.widget.NextClassNotifyMode

/**
 * 设置下节课通知模式（见 [NextClassNotifyMode]），超出范围的值夹到有效索引内。
 */
suspend fun SettingsRepository.setNextClassNotifyMode(mode: Int) =
    edit { it[NEXT_CLASS_NOTIFY_MODE_K] = mode.coerceIn(0, NextClassNotifyMode.entries.lastIndex) }
