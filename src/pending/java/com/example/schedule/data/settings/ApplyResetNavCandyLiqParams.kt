/*
 * Overwrites six nav settings with fixed values whatever was stored before, so calling it again
 * changes nothing further.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** 糖果液态重置。 */
internal suspend fun MutablePreferences.applyResetNavCandyLiqParams() {
    // These six values equal those in applyResetNavLiquidParams, though they are written to
    // separate keys.
    this[SettingsRepository.Keys.navCandyLiqBlur] = 10
    this[SettingsRepository.Keys.navCandyLiqRefractionHeight] = 24
    this[SettingsRepository.Keys.navCandyLiqRefractionAmount] = 24
    this[SettingsRepository.Keys.navCandyLiqSaturation] = 160
    this[SettingsRepository.Keys.navCandyLiqFill] = 20
    this[SettingsRepository.Keys.navCandyLiqPill] = 100
}
