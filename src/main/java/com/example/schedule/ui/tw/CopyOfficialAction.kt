/*
 * A no-argument callback that asks the view model to copy the official book and passes it a
 * completion handler.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwArticlesViewModel

internal class CopyOfficialAction(
    private val viewModel: TwArticlesViewModel,
) : () -> Unit {
    override fun invoke() {
        // 复制完成后打开新书
        viewModel.copyOfficial { id -> viewModel.openBook(id) }
    }
}
