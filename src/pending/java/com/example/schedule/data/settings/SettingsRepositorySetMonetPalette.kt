/*
 * Saves the Monet seed, tone and dark flag together, so a single edit also makes Monet the active
 * custom palette.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys
import com.example.schedule.ui.theme.MonetTone
import kotlin.ranges.coerceIn

@Suppress("LongParameterList")
internal fun setMonetPalette(
    preferences: MutablePreferences,
    seedColor: Int,
    toneIndex: Int,
    enabled: Boolean,
) {
    preferences[Keys.monetSeed] = seedColor
    // The tone is clamped to a MonetTone index, so 99 becomes the last entry.
    preferences[Keys.monetTone] = toneIndex.coerceIn(0, MonetTone.entries.size - 1)
    preferences[Keys.monetDark] = enabled
    // Editing the Monet palette selects it as the custom palette kind.
    preferences[Keys.customPaletteKind] = 4
    preferences[Keys.customThemeDark] = false
}
