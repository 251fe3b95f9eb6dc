/*
 * Once any pending finish completes, clears the saved session, the done state and the prompt, then
 * restarts in the current mode.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel
import kotlinx.coroutines.flow.update

suspend fun TwPracticeViewModel.nextSessionCoroutine() {
    finishJob?.join()
    repo.clearSession()
    mutableState.update {
        it.copy(
            finished = false,
            summary = null,
        )
    }
    startSession(mutableState.value.mode.ordinal, restore = false)
}
