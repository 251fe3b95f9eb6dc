/*
 * Calls the repository's resetAll, rewinds the index to 0, then signals onDone.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwViewModel

private class TwResetAllJob(
    private val viewModel: TwViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        viewModel.repository.resetAll()
        viewModel.indexFlow.value = 0
        onDone()
    }
}
