/*
 * Sorts each post list with CampusHotRankComparator and emits the first ten; a list shorter than
 * ten, including an empty one, is emitted whole after sorting.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost
import kotlinx.coroutines.flow.FlowCollector

internal class CampusSpecialMap2Collector(private val downstream: FlowCollector<List<CampusPost>>) : FlowCollector<List<CampusPost>> {
    override suspend fun emit(value: List<CampusPost>) { downstream.emit(value.sortedWith(HotRankComparator()).take(10)) }
}
