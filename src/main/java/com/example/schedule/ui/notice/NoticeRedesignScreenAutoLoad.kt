/*
 * Fetches the next page once nearEnd is true. Tab 0 appends to the current source and tab 1
 * appends to the selected department feed, while any other tab does nothing. Each fetch needs
 * existing items, a next page and no load in progress, so repeated triggers never stack requests.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun autoLoadMore(
    state: NoticeViewModel.UiState,
    vm: NoticeViewModel,
    deptState: DeptNoticeViewModel.FeedState,
    deptModel: DeptNoticeViewModel,
    nearEnd: State<Boolean>,
    tabIndex: MutableIntState
) {
    if (!nearEnd.value) return
    if (tabIndex.intValue == 0) {
        if (state.items.isNotEmpty() && state.hasNextPage && !state.loadingMore && !state.loading) {
            vm.fetch(vm.sourceFlow.value, loadMore = true)
        }
    } else if (tabIndex.intValue == 1) {
        if (deptState.items.isNotEmpty() && deptState.hasNextPage && !deptState.loadingMore && !deptState.loading) {
            deptModel.fetch(deptModel.selectedFeed.value, loadMore = true)
        }
    }
}
