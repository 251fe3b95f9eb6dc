/*
 * Adapts encodePayload into a function that turns a ShareUiState into its payload string.
 */
package com.example.schedule.ui.share

internal class ShareStateEncoder(private val viewModel: ShareViewModel) : (ShareUiState) -> String {
    override fun invoke(p1: ShareUiState): String {
        return viewModel.encodePayload(p1)
    }
}
