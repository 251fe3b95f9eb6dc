/*
 * Puts six nav liquid settings back to fixed values regardless of what was stored, so repeating it
 * changes nothing further.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** 液态玻璃重置。 */
internal suspend fun MutablePreferences.applyResetNavLiquidParams() {
    // These match applyResetNavCandyLiqParams, but editing one set leaves the other unchanged.
    this[SettingsRepository.Keys.navLiquidBlur] = 10
    this[SettingsRepository.Keys.navLiquidRefractionHeight] = 24
    this[SettingsRepository.Keys.navLiquidRefractionAmount] = 24
    this[SettingsRepository.Keys.navLiquidSaturation] = 160
    this[SettingsRepository.Keys.navLiquidFill] = 20
    this[SettingsRepository.Keys.navLiquidPill] = 100
}
