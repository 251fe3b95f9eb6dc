/*
 * Updates a text state only when the new input fits within maxLength characters.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState

/**
 * 长度受限的 String [MutableState] setter:输入超出 [maxLength] 时忽略,不更新状态。
 */
class LengthLimitedTextSetter(
    private val maxLength: Int,
    private val textState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Over-long input is dropped, not truncated: with maxLength 5, "abcdef" leaves the
        // previous text in place.
        if (value.length <= maxLength) textState.value = value
    }
}
