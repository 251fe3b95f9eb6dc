/*
 * Tap handler that, when invoked, launches an animated scroll of the stored list state to the item
 * index in the given coroutine scope.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// === Lambda: 点击跳转 ===
internal class WheelTapLambda(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { listState.animateScrollToItem(index) }
    }
}
