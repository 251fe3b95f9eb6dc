/*
 * Two-argument callback: kind 0 adds each drag delta to a shared offset, and any other kind
 * records a status for a word in the current book through the view model.
 */
package com.example.schedule.ui.vocab

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.vocab.VocabWord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

private class VocabDragHandler(
    private val kind: Int,
    private val owner: Any,
) : (Any?, Any?) -> Unit {
    override fun invoke(arg1: Any?, arg2: Any?) = when (kind) {
        0 -> {
            val ref = owner as Ref.FloatRef
            val change = arg1 as PointerInputChange
            // Deltas add up, so moves of 10 and -4 raise the offset by 6, and the change is then
            // consumed.
            ref.element += arg2 as Float
            change.consume()
        }
        else -> (owner as VocabHistoryViewModel).dragInvoke(arg1, arg2)
    }
}

private fun VocabHistoryViewModel.dragInvoke(arg1: Any?, arg2: Any?) {
    val word = arg1 as VocabWord
    val status = arg2 as Int
    // Reads the book id before launching, so the mark uses the book that was active at the time of
    // the call.
    val id = activeBookId.value
    viewModelScope.launch { this@dragInvoke.markWord(id, word, status) }
}
