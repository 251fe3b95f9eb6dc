/*
 * Acts as a one-argument text callback that stores every incoming string in its state, whatever
 * kind holds.
 */
package com.example.schedule.ui.exam

import androidx.compose.runtime.MutableState

/** 统一的文本状态写入回调，按 kind 分发到不同输入字段的状态 */
class TextStateSetter(
    private val kind: Int,
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            else -> state.value = text
        }
    }
}
