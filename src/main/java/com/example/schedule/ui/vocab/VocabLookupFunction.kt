/*
 * One-argument callback whose `kind` selects a routine and how the payload and argument are cast.
 * Kind 0 pairs a record with its word, and kinds 1 to 3 write into state and return Unit.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.vocab.VocabWord
import kotlin.jvm.internal.Ref

private class VocabLookupFunction(
    private val kind: Int,
    private val payload: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> wordLookupInvoke(payload as Map<String, VocabWord>, p1 as VocabRecordEntity)
        1 -> cardDragInvoke(payload as Ref.FloatRef, p1 as Offset)
        2 -> briskPickInvoke(payload as MutableIntState, p1 as Int)
        else -> bookOvInvoke(payload as VocabHistoryViewModel, p1 as Int)
    }
}

private fun wordLookupInvoke(map: Map<String, VocabWord>, rec: VocabRecordEntity): Pair<VocabWord, VocabRecordEntity>? {
    // Looks up the lowercased record word, so the map must use lowercase keys; a missing word
    // yields null instead of a pair.
    return map[rec.word.lowercase()]?.let { it to rec }
}

/**
 * Ignores the offset argument; the shared offset is always reset to zero.
 */
private fun cardDragInvoke(offsetX: Ref.FloatRef, it: Offset): Unit {
    offsetX.element = 0f
}

private fun briskPickInvoke(pickIdx: MutableIntState, i: Int): Unit {
    pickIdx.intValue = i
}

private fun bookOvInvoke(vm: VocabHistoryViewModel, it: Int): Unit {
    vm.bookOverride.value = it
}
