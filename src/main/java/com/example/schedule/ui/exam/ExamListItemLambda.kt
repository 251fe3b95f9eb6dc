/*
 * Produces LazyList keys: kind 0 takes the id of an ExamWithCountdown's exam and kind 1 takes an
 * ExamEntity's id. A wrong item type throws ClassCastException.
 */
package com.example.schedule.ui.exam

import com.example.schedule.data.db.ExamEntity

/** 按 kind 取列表项的 key，其余 kind 只接收布尔值 */
class ExamListItemLambda(private val kind: Int) : (Any) -> Any {
    override fun invoke(item: Any): Any = when (kind) {
        0 -> (item as ExamWithCountdown).exam.id
        1 -> (item as ExamEntity).id
        else -> {
            item as Boolean
            Unit
        }
    }
}
