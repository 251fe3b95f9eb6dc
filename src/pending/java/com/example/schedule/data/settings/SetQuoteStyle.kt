package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.QUOTE_STYLE_K
import com.example.schedule.ui.home.QuoteStyle

/** 座右铭样式（见 [QuoteStyle]），超出范围的值夹到有效索引内。 */
suspend fun SettingsRepository.setQuoteStyle(style: Int) =
    edit { it[QUOTE_STYLE_K] = style.coerceIn(0, QuoteStyle.entries.lastIndex) }
