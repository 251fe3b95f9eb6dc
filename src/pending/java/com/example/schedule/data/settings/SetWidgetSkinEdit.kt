/*
 * Saves the widget skin index clamped to 0..32, so 40 is stored as 32.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWidgetSkinEdit(skin: Int) {
    this[Keys.WIDGET_SKIN] = skin.coerceIn(0, 32)
}
