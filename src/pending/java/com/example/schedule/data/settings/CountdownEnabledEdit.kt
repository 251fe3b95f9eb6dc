/*
 * Records whether the pre-class countdown is enabled by writing the flag into the
 * MutablePreferences passed to invoke.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 上课前倒计时:写入开关状态。
internal class CountdownEnabledEdit(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.Keys.countdownEnabled] = enabled
    }
}
