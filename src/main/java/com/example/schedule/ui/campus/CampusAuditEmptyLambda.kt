/*
 * Shows the empty-list notice through UserListNotice, using the no-reported-users text for filter
 * 0 and the no-online-users text for any other filter.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CampusAuditEmptyLambda(
    private val selectedFilter: MutableState<Int>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        UserListNotice(if (selectedFilter.value == 0) "暂无用户上报" else "此刻没有在线用户")
    }
}
