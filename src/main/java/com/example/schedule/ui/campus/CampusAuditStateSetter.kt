/*
 * Turns the result of an audit action into the text or value shown through the shared state. A
 * success flag becomes a per-action success message or one shared failure message, and other kinds
 * store the given string or index.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState

/**
 * Writes the outcome of an audit action into [state]. [kind] selects whether the input is a
 * success flag (mapped to a message), a message, a shortened message or an index.
 */
class CampusAuditStateSetter(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {

    /**
     * The kind fixes the argument type: 0, 1, 4, 6 and 7 expect a Boolean, 2, 3, 5, 8 and 10 to 13
     * a String, and any other kind an Int. An argument of the wrong type throws ClassCastException
     * before state is written.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For example, a true result for kind 0 stores that action's success text, while
                // false stores the same failure text that kinds 1, 4, 6 and 7 use.
                val result = if (p1 as Boolean) "反馈已清空" else "操作失败，请重试"
                state.value = result
            }
            1 -> {
                val result2 = if (p1 as Boolean) "反馈已删除" else "操作失败，请重试"
                state.value = result2
            }
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> {
                val result3 = if (p1 as Boolean) "已删除该条崩溃" else "操作失败，请重试"
                state.value = result3
            }
            5 -> state.value = p1 as String
            6 -> {
                val result4 = if (p1 as Boolean) "帖子已删除" else "操作失败，请重试"
                state.value = result4
            }
            7 -> {
                val result5 = if (p1 as Boolean) "崩溃日志已清空" else "操作失败，请重试"
                state.value = result5
            }
            8 -> state.value = p1 as String
            // Kind 9 is the only string kind that is not stored exactly as it arrives.
            9 -> state.value = (p1 as String).take(12)
            10, 11, 12, 13 -> state.value = p1 as String
            else -> state.value = p1 as Int
        }
    }
}
