/*
 * A suspend function object that, when run in a coroutine, resets a shared Boolean state to false.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class NoticeRedesignScreenEffect(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Writing the MutableState recomposes any composable that reads it.
        state.value = false
    }
}
