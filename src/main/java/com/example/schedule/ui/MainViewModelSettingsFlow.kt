/*
 * Wraps an upstream settings flow so that each collection sends its values through a new
 * MainViewModelSettingsFlowCollector built around the caller's collector.
 */
package com.example.schedule.ui

import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelSettingsFlow(val upstream: Flow<AppSettings>) : Flow<AppSettings> {
    override suspend fun collect(collector: FlowCollector<AppSettings>) {
        // A fresh wrapper per collect call keeps separate collectors from sharing state.
        val localCollector = MainViewModelSettingsMapper(collector)
        upstream.collect(localCollector)
    }
}
