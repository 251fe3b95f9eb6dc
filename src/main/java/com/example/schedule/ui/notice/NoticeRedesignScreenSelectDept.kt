/*
 * Jumps the department list instantly to its first item, at zero offset.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollDeptToTop(deptListState: LazyListState) {
    deptListState.scrollToItem(0, 0)
}
