/*
 * A single function object, made anew for each group in MemoScreenLambda, turns each MemoEntity
 * into its row key.
 */
package com.example.schedule.ui.memo

import com.example.schedule.data.db.MemoEntity

/**
 * Supplies the lazy-list key of a memo: its id.
 */
class MemoIdExtractor : (MemoEntity) -> Any? {
    override operator fun invoke(memo: MemoEntity): Any? = memo.id
}
