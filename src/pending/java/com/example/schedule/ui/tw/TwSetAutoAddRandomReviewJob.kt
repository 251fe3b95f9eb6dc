/*
 * Passes enabled to updatePrefs as ToggleOrDrawFunction(enabled, 0), a single suspending write
 * with nothing read back.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.ToggleOrDrawFunction

private class TwSetAutoAddRandomReviewJob(
    private val viewModel: TwViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.settings.updatePrefs(ToggleOrDrawFunction(enabled, 0))
    }
}
