/*
 * Persists the switch skin index, clamped to SwitchSkin's valid range, so an index past the end
 * stores the last skin.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit
import com.example.schedule.ui.components.SwitchSkin

internal suspend fun SettingsRepository.setSwitchSkin(skin: Int) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SWITCH_SKIN] = skin.coerceIn(0, SwitchSkin.entries.lastIndex)
    }
}
