/*
 * Writes each received value into one shared state, casting it to String for kinds 0, 1, 2, 4 and
 * 5 and to Boolean for all others.
 */
package com.example.schedule.ui.imports

import androidx.compose.runtime.MutableState

/** 把回调收到的值写入 [state]；kind 0、1、2、4、5 为文本，其余为布尔值。 */
class StateSetter(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2, 4, 5 -> {
                val id = value as String
                state.value = id
            }
            else -> {
                val id = value as Boolean
                state.value = id
            }
        }
    }
}
