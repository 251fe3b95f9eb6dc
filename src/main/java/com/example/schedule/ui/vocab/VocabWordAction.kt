/*
 * Packs several small UI callbacks into one no-argument action. `kind` picks the routine and how
 * its four stored values are cast back: kind 0 steps a card session forward, kind 1 turns a
 * finished drag into a remember or forget choice, and kind 2 copies a cleaned definition before
 * opening a word.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.util.Haptics
import kotlin.jvm.internal.Ref

// Shared no-argument action; `kind` selects which captured values are used and how.
private class VocabWordAction(
    private val first: Any, private val second: Any, private val third: Any, private val fourth: Any, private val kind: Int,
) : () -> Unit {
    /**
     * Reorders its arguments into the slots the kind 2 branch reads: definition second, output
     * third and the open callback fourth.
     */
    constructor(
        word: VocabWord,
        onOpenWord: () -> Unit,
        definition: MutableState<String>,
        aiOut: MutableState<String>,
    ) : this(word, definition, aiOut, onOpenWord, 2)

    override fun invoke() {
        when (kind) {
            0 -> briskVocabInvoke(
                first as MutableIntState,
                second as MutableState<List<VocabWord>>,
                third as MutableState<Boolean>,
                fourth as MutableState<Boolean>,
            )
            1 -> swipeVocabInvoke(
                first as PointerInputScope,
                second as Ref.FloatRef,
                third as () -> Unit,
                fourth as () -> Unit,
            )
            else -> histVocabInvoke(first as VocabWord, fourth as () -> Unit, second as State<String>, third as MutableState<String>)
        }
    }
}

private fun briskVocabInvoke(
    idx: MutableIntState,
    activePool: MutableState<List<VocabWord>>,
    done: MutableState<Boolean>,
    showBack: MutableState<Boolean>,
) {
    Haptics.tapLight()
    val next = idx.intValue + 1
    // Reaching the end sets done without moving the index. With 3 words and index 2, next is 3, so
    // done becomes true and the index stays 2; an empty pool is done at once.
    if (next >= activePool.value.size) {
        done.value = true
    } else {
        idx.intValue = next
        showBack.value = false
    }
}

private fun swipeVocabInvoke(
    scope: PointerInputScope,
    offsetX: Ref.FloatRef,
    onRemember: () -> Unit,
    onForget: () -> Unit,
) {
    // A drag past 56dp in either direction counts as a decision.
    val threshold = with(scope) { 56.dp.toPx() }
    // A drag that stays between minus and plus threshold does nothing; a leftward drag picks
    // remember and a rightward one picks forget.
    if (offsetX.element <= -threshold) onRemember()
    else if (offsetX.element >= threshold) onForget()
}

private fun histVocabInvoke(
    word: VocabWord,
    onOpenWord: () -> Unit,
    definition: State<String>,
    aiOut: MutableState<String>,
) {
    // Strips only an exact, case-sensitive leading copy of the word, so " apple: fruit" for
    // "apple" becomes ": fruit". The output is set before the open callback runs, so the opened
    // screen sees it.
    aiOut.value = definition.value.trim().removePrefix(word.word)
    onOpenWord()
}
