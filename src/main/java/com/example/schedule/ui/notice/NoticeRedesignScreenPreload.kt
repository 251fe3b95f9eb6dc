/*
 * Calls loadIfEmpty for each NoticeSource entry in declaration order, suspending on each in turn.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeSource

internal suspend fun preloadSources(viewModel: NoticeViewModel) {
    NoticeSource.entries.forEach { src ->
        viewModel.loadIfEmpty(src)
    }
}
