/*
 * Exposes a preferences flow as an AppSettings flow: each collect wraps the downstream collector
 * in SettingsCollector and collects upstream through it.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesMapFlow(val upstream: Flow<Preferences>) : Flow<AppSettings> {
    override suspend fun collect(collector: FlowCollector<AppSettings>) {
        upstream.collect(SettingsCollector(collector))
    }
}
