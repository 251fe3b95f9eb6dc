/*
 * Saves the quote text and its font index together in one edit call, so they change as a pair.
 */
package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.QUOTE_FONT_K
import com.example.schedule.data.settings.SettingsRepository.Keys.QUOTE_K

suspend fun SettingsRepository.setQuote(q: String, fontIndex: Int) = edit {
    it[QUOTE_K] = q
    // 字体索引直接写入，不做范围限制。
    it[QUOTE_FONT_K] = fontIndex
}
