package com.example.schedule.ui.memo

/** A titled group of memos. */
data class MemoGroup(
    val title: String,
    val memos: List<com.example.schedule.data.db.MemoEntity>,
)
