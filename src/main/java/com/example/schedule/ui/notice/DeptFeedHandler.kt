/*
 * Passes a chosen department feed to the view model's selectFeed, then sets the shared visible
 * state to null.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DeptFeed

class DeptFeedHandler(
    val viewModel: DeptNoticeViewModel,
    val visibleState: androidx.compose.runtime.MutableState<Any?>,
    val caseIndex: Int
) : Function1<DeptFeed, Unit> {
    // Every case selects the feed and clears the state.
    override fun invoke(feed: DeptFeed) {
        viewModel.selectFeed(feed)
        visibleState.value = null
    }
}
