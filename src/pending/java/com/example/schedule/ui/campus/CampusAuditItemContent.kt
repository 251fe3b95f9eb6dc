/*
 * Draws one row of the feedback list as a FeedbackCard and hands it a toggle handler. That handler
 * is bound to this row and to the shared list state holder.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.example.schedule.data.campus.CampusFeedbackRow

/**
 * 举报列表的每一行：渲染反馈卡片，并按行记住绑定该行的回调。
 */
class CampusAuditItemContent(
 private val state: MutableState<List<CampusFeedbackRow>?>,
 private val items: List<CampusFeedbackRow>,
) {

 @Composable
 operator fun invoke(scope: LazyItemScope, index: Int) {
 val row = items[index]
 // Keyed on row, so a changed row gets a fresh handler instead of keeping one bound to the
 // previous row.
 val toggle = remember(row) { CampusAuditFeedbackAction(state, row) }
        FeedbackCard(row = row, onToggle = toggle)
 }

}
