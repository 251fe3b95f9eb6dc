/*
 * Combines the book store's load state with progress and mark lists into one TwListUi value.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwListUi
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwMarkEntity
import com.example.schedule.data.tw.TwProgressEntity
import java.util.Locale

private class TwListCombiner {
    fun combine(
        state: TwBookStore.State,
        progress: List<TwProgressEntity>,
        marks: List<TwMarkEntity>,
    ): TwListUi {
        // Idle counts as loading, so the list shows loading before any load starts; any state
        // other than Ready also yields an empty word list.
        val loading = state is TwBookStore.State.Loading || state is TwBookStore.State.Idle
        val words = (state as? TwBookStore.State.Ready)?.words ?: emptyList()
        // Keys are lowercased with Locale.ROOT, so lookups ignore case the same way on every
        // device locale; entries differing only in case collapse, and the last one wins.
        val progressMap = progress.associateBy { it.word.lowercase(Locale.ROOT) }
        val marksMap = marks.associateBy { it.word.lowercase(Locale.ROOT) }
        return TwListUi(
            loading = loading,
            words = words,
            progress = progressMap,
            marks = marksMap,
        )
    }
}
