/*
 * Suspend function object that waits 500 ms and then sets the shared visible flag to true. If the
 * calling coroutine is cancelled during the delay, the flag is never set.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Path: com/example/schedule/ui/week/ShowAfterDelay.kt
class ShowAfterDelay(
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        visible.value = true
    }

}
