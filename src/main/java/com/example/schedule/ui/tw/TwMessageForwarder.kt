/*
 * Hands each collected string to the view model's messages flow via the non-suspending tryEmit.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel
import kotlinx.coroutines.flow.FlowCollector

class TwMessageForwarder(
    private val viewModel: TwPracticeViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.messages.tryEmit(value)
    }
}
