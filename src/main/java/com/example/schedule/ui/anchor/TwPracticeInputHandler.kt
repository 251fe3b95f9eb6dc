/*
 * Turns text-field edits and group-picker choices into view-model calls. In text mode, the new
 * value is compared with the stored one. The shared prefix and suffix are stripped, removed
 * characters become backspaces, and inserted characters become spaces or typed characters. The
 * stored value is then replaced. In group mode, the picker flag is cleared and the jump is
 * launched on the view model's scope.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.example.schedule.ui.tw.jumpToGroupCoroutine
import kotlinx.coroutines.launch

// mode 0：输入变更，用前后缀差异把增量派发给 onBackspace/onSpace/onTypedChar
// mode 1：关闭分组选择并跳转到所选分组
class TwPracticeInputHandler private constructor(
    private val mode: Int,
    private val state: MutableState<*>,
    private val viewModel: TwPracticeViewModel
) : (Any?) -> Unit {

    constructor(state: MutableState<TextFieldValue>, viewModel: TwPracticeViewModel) : this(0, state, viewModel)

    constructor(viewModel: TwPracticeViewModel, state: MutableState<Boolean>) : this(1, state, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        if (mode == 0) {
            val textState = state as MutableState<TextFieldValue>
            val new = arg as TextFieldValue
            val old = textState.value.text
            val cur = new.text
            if (cur != old) {
                var prefix = 0
                while (prefix < old.length && prefix < cur.length && old[prefix] == cur[prefix]) prefix++
                var suffix = 0
                // The suffix loop is capped at what the prefix leaves, so the two never overlap.
                // For "cat" to "cart", prefix is 2 and suffix is 1, so nothing is deleted and "r"
                // is inserted.
                while (suffix < old.length - prefix && suffix < cur.length - prefix &&
                    old[old.length - 1 - suffix] == cur[cur.length - 1 - suffix]) suffix++
                val deleted = old.length - prefix - suffix
                // Deletions are sent before insertions, so a replaced selection arrives as
                // backspaces followed by the new characters.
                repeat(deleted) { viewModel.onBackspace() }
                val inserted = cur.substring(prefix, cur.length - suffix)
                for (c in inserted) {
                    when {
                        c == ' ' || c == '\n' -> viewModel.onSpace()
                        c.isLetter() || c == '\'' || c == '-' -> viewModel.onTypedChar(c)
                    }
                }
                // 内容清空或超过 200 字符时重置为单个空格，否则保留新值
                textState.value = if (cur.isEmpty() || cur.length > 200) {
                    // A single space rather than empty text leaves a character to delete, so a
                    // later backspace still changes the text and reaches the view model.
                    TextFieldValue(" ", TextRange(1))
                } else {
                    new
                }
            } else {
                textState.value = new
            }
        } else {
            val group = arg as Int
            (state as MutableState<Boolean>).value = false
            viewModel.viewModelScope.launch { viewModel.jumpToGroupCoroutine(group) }
        }
    }
}
