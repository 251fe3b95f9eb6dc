/*
 * Saves the solid palette's hue and tone together, each clamped to its enum's index range.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone

internal suspend fun SettingsRepository.setSolidPalette(hue: Int, tone: Int) {
    // Both keys change in the same edit transaction, so readers never see a new hue paired with an
    // old tone.
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SOLID_HUE] = hue.coerceIn(0, SolidHue.entries.lastIndex)
        prefs[SettingsRepository.Keys.SOLID_TONE] = tone.coerceIn(0, SolidTone.entries.lastIndex)
    }
}
