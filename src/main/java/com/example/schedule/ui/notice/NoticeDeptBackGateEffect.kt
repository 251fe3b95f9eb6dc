/*
 * Effect body that, only for index 0 with the gate open, waits for the list to leave its first
 * item, then jumps back to the top and closes the gate.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class NoticeDeptBackGateEffect(
    private val index: Int,
    private val listState: LazyListState,
    private val gateOpenState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (index != 0 || !gateOpenState.value) return Unit
        // Suspends until the first visible index is above zero: 0 keeps waiting, 3 continues.
        snapshotFlow { listState.firstVisibleItemIndex }.first { it > 0 }
        listState.scrollToItem(0)
        gateOpenState.value = false
        return Unit
    }
}
