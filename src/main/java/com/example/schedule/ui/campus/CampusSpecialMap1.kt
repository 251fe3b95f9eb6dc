/*
 * A cold flow that maps app settings to their userNickname, and each collect subscribes upstream
 * through CampusSpecialMap1Collector.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CampusSpecialMap1(private val upstream: Flow<AppSettings>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { upstream.collect(CampusSpecialMap1Collector(collector)) }
}
