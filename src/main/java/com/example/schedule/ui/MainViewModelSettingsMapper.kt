/*
 * Casts each untyped emission to AppSettings and forwards it. Any value that is not AppSettings,
 * null included, makes the cast throw.
 */
package com.example.schedule.ui

import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelSettingsMapper(private val downstream: FlowCollector<AppSettings>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val it = value as AppSettings
        downstream.emit(it)
    }
}
