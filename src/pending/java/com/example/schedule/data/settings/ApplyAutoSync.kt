/*
 * Stores the auto-sync switch and its interval in hours.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 写口:自动同步开关与周期(夹到 0..168)。
 */
internal suspend fun MutablePreferences.applyAutoSync(enabled: Boolean, intervalHours: Int) {
    this[SettingsRepository.Keys.autoSyncEnabled] = enabled
    // The interval is clamped, so -5 is stored as 0 and 200 as 168.
    this[SettingsRepository.Keys.autoSyncIntervalHours] = intervalHours.coerceIn(0, 168)
}
