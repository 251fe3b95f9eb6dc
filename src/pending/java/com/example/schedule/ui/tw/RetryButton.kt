/*
 * Shows a retry pill whose click is a TwViewModelActions with code 0, remembered per view model.
 */
package com.example.schedule.ui.tw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun RetryButton(viewModel: TwViewModel) {
    pillButton("重试", onClick = remember(viewModel) { TwViewModelActions(viewModel, 0) })
}
