/*
 * Persists the schedule skin index, clamped so it always names an existing ScheduleSkin entry; for
 * example, -3 is saved as 0.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit
import com.example.schedule.ui.theme.ScheduleSkin

internal suspend fun SettingsRepository.setScheduleSkin(skin: Int) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SCHEDULE_SKIN] = skin.coerceIn(0, ScheduleSkin.entries.lastIndex)
    }
}
