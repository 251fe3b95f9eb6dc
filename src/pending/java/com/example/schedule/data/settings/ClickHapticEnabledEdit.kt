/*
 * Writes the click haptic feedback flag as a suspend function that is applied to the
 * MutablePreferences being edited.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/** 写入点击震动反馈开关。 */
internal class ClickHapticEnabledEdit(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsRepository.Keys.clickHapticEnabled] = enabled
    }
}
