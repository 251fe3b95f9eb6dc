/*
 * A cold flow over post lists whose collect feeds upstream through CampusSpecialMap2Collector, so
 * each emitted list becomes its top ten ranked posts.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CampusSpecialMap2(private val upstream: Flow<List<CampusPost>>) : Flow<List<CampusPost>> {
    override suspend fun collect(collector: FlowCollector<List<CampusPost>>) { upstream.collect(CampusSpecialMap2Collector(collector)) }
}
