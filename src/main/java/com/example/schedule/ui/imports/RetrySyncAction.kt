/*
 * Wraps the view model's retry call as a no-argument function object.
 */
package com.example.schedule.ui.imports

/**
 * 重试同步。
 */
internal class RetrySyncAction(
    private val viewModel: ImportViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retrySync()
    }
}
