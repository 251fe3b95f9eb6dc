/*
 * Writes the notification clock skin id into the preferences, clamped into the range 0..5.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 通知栏时钟:皮肤 id。越界就夹到 0..5 避免存脏值。
internal class ClockSkinEdit(
    private val skin: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Clamping stores 7 as 5 and -2 as 0.
        prefs[SettingsRepository.Keys.clockSkin] = skin.coerceIn(0, 5)
    }
}
