package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.NOTICE_STYLE_K
import com.example.schedule.ui.notice.NoticeStyle

/** 通知外观（见 [NoticeStyle]），超出范围的值夹到有效索引内。 */
suspend fun SettingsRepository.setNoticeStyle(style: Int) =
    edit { it[NOTICE_STYLE_K] = style.coerceIn(0, NoticeStyle.entries.lastIndex) }
