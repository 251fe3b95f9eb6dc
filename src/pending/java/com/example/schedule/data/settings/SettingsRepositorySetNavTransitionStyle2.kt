/*
 * Passes the transition style index through NavTransStyle.fromIndex and stores that enum value's
 * ordinal, so the stored number is always an ordinal of a NavTransStyle constant.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.navigation.NavTransStyle

internal class SettingsRepositorySetNavTransitionStyle2(private val transitionStyle: Int) {
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.navTransitionStyle] = NavTransStyle.fromIndex(transitionStyle).ordinal
    }
}
