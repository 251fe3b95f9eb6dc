/*
 * String callback that writes each value it receives into the bound MutableState; every kind does
 * the same write.
 */
package com.example.schedule.ui.score

import androidx.compose.runtime.MutableState

internal class TextSetter(
    private val kind: Int,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // 把回调传入的值写回绑定的状态变量
            0, 1 -> state.value = value
            else -> state.value = value
        }
    }
}
