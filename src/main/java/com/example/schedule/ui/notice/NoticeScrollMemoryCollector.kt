/*
 * Flow collector that records each emitted first-visible index and offset for one source in the
 * view model's scrollPositions map.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeSource
import kotlinx.coroutines.flow.FlowCollector

internal class NoticeScrollMemoryCollector(
    private val viewModel: NoticeViewModel,
    private val source: NoticeSource
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val index = value.component1()
        val offset = value.component2()
        // Writes only on change: emitting (4, 120) over a stored (4, 120) leaves the map as it is.
        if (viewModel.scrollPositions[source] != Pair(
                index,
                offset
            )
        ) viewModel.scrollPositions[source] = Pair(index, offset)
    }
}
