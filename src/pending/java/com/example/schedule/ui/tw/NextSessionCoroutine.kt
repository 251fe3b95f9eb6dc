/*
 * Once any pending finish completes, clears the saved session, the done state and the prompt, then
 * restarts in the current mode.
 */
package com.example.schedule.ui.tw

import kotlinx.coroutines.flow.update

suspend fun TwPracticeViewModel.nextSessionCoroutine() {
    finishJob?.join()
    repo.dao.clearSession()
    _state.update {
        it.copy(
            done = false,
            announcePrompt = null,
        )
    }
    startSession(_state.value.mode.ordinal, showSummary = false)
}
