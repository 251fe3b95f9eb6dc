/*
 * Holds one snapshot of the vocabulary screen: the book, mode, daily quota, position, load state,
 * current word, per-word marks and totals.
 */
package com.example.schedule.ui.vocab

import com.example.schedule.data.vocab.VocabExtra
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.data.vocab.VocabWord

/**
 * By default, extra is VocabUiStateNoOp, which finds nothing for any word.
 */
data class VocabUiState(
    val book: Int,
    val mode: Int,
    val dailyCount: Int,
    val pos: Int,
    val load: VocabLoadState,
    val current: VocabWord?,
    val records: Map<String, Int>,
    val knownTotal: Int,
    val unknownTotal: Int,
    val extra: (String) -> VocabExtra? = VocabUiStateNoOp,
)
