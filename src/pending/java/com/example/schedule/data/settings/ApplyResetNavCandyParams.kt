/*
 * Overwrites six nav candy settings with fixed values, ignoring what was stored, so repeated calls
 * give the same result.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** 糖果玻璃重置。 */
internal suspend fun MutablePreferences.applyResetNavCandyParams() {
    // Unlike the two liquid resets, this preset sets a motion key and no saturation key.
    this[SettingsRepository.Keys.navCandyBlur] = 16
    this[SettingsRepository.Keys.navCandyFill] = 60
    this[SettingsRepository.Keys.navCandyRefractionHeight] = 14
    this[SettingsRepository.Keys.navCandyRefractionAmount] = 10
    this[SettingsRepository.Keys.navCandyPill] = 100
    this[SettingsRepository.Keys.navCandyMotion] = 100
}
