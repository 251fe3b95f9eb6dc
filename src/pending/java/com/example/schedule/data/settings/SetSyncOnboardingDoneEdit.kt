/*
 * Implements the suspend (MutablePreferences) -> Unit type, so it works as a DataStore edit
 * transform that always sets the sync-onboarding flag to true.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

/**
 * Edit lambda for [SettingsRepository]: marks the sync onboarding as done.
 */
internal class SetSyncOnboardingDoneEdit : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.syncOnboardingDone] = true
        }
    }
