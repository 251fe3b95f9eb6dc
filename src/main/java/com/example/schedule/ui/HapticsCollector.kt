/*
 * Used as a settings flow collector: every emission overwrites the shared flag, so only the latest
 * value counts.
 */
package com.example.schedule.ui

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.util.Haptics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keep the static [Haptics.enabled] flag in sync with the setting.
 */
object HapticsCollector : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        Haptics.enabled = value.clickHapticEnabled
    }
}
