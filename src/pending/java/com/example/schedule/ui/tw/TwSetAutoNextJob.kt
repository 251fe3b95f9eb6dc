/*
 * Passes enabled to updatePrefs as ToggleOrDrawFunction(enabled, 1), a single suspending write
 * with nothing read back.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.ToggleOrDrawFunction

private class TwSetAutoNextJob(
    private val viewModel: TwViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.settings.updatePrefs(ToggleOrDrawFunction(enabled, 1))
    }
}
