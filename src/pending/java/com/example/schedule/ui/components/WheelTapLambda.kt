/*
 * Tap handler that, when invoked, launches WheelScrollBlock for the stored list state and item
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
        scope.launch(block = WheelScrollBlock(listState, index))
    }
}
