/*
 * Forwards each settings value's userNickname downstream, with one emission for each upstream
 * value and no deduplication.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.FlowCollector

internal class CampusSpecialMap1Collector(private val downstream: FlowCollector<String>) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) { downstream.emit(value.userNickname) }
}
