/*
 * Saves the week background dim clamped to 0..0.7, so 0.9 is stored as 0.7.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

fun MutablePreferences.setWeekBgDimEdit(dim: Float) {
    set(Keys.WEEK_BG_DIM, dim.coerceIn(0f, 0.7f))
}
