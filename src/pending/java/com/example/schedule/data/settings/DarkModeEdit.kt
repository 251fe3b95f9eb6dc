/*
 * Stores the selected night mode setting as an Int preference.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 夜间模式挡位 —— 按 DarkMode.ordinal 存储。
internal class DarkModeEdit(
    private val mode: DarkMode,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Because the ordinal is stored, reordering the DarkMode entries changes what saved values
        // mean.
        prefs[SettingsRepository.Keys.DARK_MODE] = mode.ordinal
    }
}
