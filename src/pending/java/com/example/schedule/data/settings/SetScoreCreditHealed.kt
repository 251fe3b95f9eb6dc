/*
 * Writes the score-credit-healed flag into the settings preferences store, replacing any earlier
 * value.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.edit

suspend fun SettingsRepository.setScoreCreditHealed(healed: Boolean) {
    context.settingsPreferencesFlow.edit { prefs ->
        prefs[SettingsRepository.Keys.SCORE_CREDIT_HEALED] = healed
    }
}
