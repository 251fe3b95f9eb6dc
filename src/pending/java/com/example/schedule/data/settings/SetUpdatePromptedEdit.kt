/*
 * Edit transform that records the given version code in the update-prompted key, overwriting any
 * earlier value without comparing against it.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUpdatePromptedEdit(private val vcode: Int) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.updatePromptedVcode] = vcode
        }
    }
