/*
 * Text-field change callback that writes new text into shared state; kinds 0 and 1 accept any
 * text, and other kinds apply a length limit.
 */
package com.example.schedule.ui.share

import androidx.compose.runtime.MutableState

class ShareInputUpdater(
    private val kind: Int,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> state.value = v
            1 -> state.value = v
            else -> {
                // 超过 12 个字符的输入不接受
                if (v.length <= 12) state.value = v
            }
        }
    }
}
