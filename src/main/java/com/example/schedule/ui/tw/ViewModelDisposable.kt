/*
 * When disposed, calls onPause on the practice view model, so leaving composition pauses practice.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel
import androidx.compose.runtime.DisposableEffectResult

private class ViewModelDisposable(
    private val viewModel: TwPracticeViewModel
) : DisposableEffectResult {
    override fun dispose() { viewModel.onPause() }
}
