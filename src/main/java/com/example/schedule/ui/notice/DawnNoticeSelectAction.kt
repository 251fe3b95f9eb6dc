/*
 * Callable that, when invoked, passes its fixed source to viewModel.selectSource.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeSource

internal class DawnNoticeSelectAction(
    private val viewModel: NoticeViewModel,
    private val source: NoticeSource,
) : () -> Unit {
    override fun invoke() = viewModel.selectSource(source)
}
