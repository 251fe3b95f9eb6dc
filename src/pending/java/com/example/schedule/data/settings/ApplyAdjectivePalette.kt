/*
 * Stores up to three valid adjective indices and selects custom palette kind 6 with dark off.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.ui.theme.Adjective

/** 自选形容词(≤3)+ 选中即切自定义色板。 */
internal suspend fun MutablePreferences.applyAdjectivePalette(indices: List<Int>) {
    // Dedup runs before filtering, so repeats never take slots: with 99 out of range, [2,2,99,4,1]
    // becomes [2,4,1].
    val clean = indices.distinct().filter { it in Adjective.entries.indices }.take(3)
        .ifEmpty { listOf(0) }
    this[SettingsRepository.Keys.adjSelected] = clean.joinToString(",")
    this[SettingsRepository.Keys.customPaletteKind] = 6
    this[SettingsRepository.Keys.customThemeDark] = false
}
