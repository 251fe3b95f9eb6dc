/*
 * Stores the notification clock on/off flag when invoked on the MutablePreferences of an edit.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 通知栏时钟:写入开关状态。
internal class ClockEnabledEdit(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.clockEnabled] = enabled
    }
}
