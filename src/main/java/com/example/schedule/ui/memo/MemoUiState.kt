package com.example.schedule.ui.memo

/**
 * UI state of the memo screen: the active filter and the grouped memos.
 */
data class MemoUiState(
    val filter: MemoFilter,
    val groups: List<MemoGroup>,
)
