/*
 * Adds one row per word to a LazyColumn, keyed by the word text through ItemContentRenderer(3), so
 * duplicate words in the list make LazyColumn throw. Each row is wired to the shared expansion
 * state and to play, favorite and mastered callbacks.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.schedule.data.tw.TwWord

/** LazyColumn content of the word list, keyed by word. */
class WordListContent(
    val words: List<TwWord>,
    val uiState: State<*>,
    val expandedState: MutableState<String?>
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        val lazyColumn = value as LazyListScope
        lazyColumn.items(words, key = ItemContentRenderer(3)) { word ->
            val state = uiState
            val currentExpanded = expandedState
            // expandedState holds the text of the one expanded row, or null. Expanding banana
            // while apple is open replaces apple, and collapsing any row clears the state to null.
            val expanded = currentExpanded.value == word.word
            // The view model for all three callbacks comes from casting uiState's current value,
            // which is read each time the row composes.
            TwWordListRow(
                word = word,
                expanded = expanded,
                onExpandedChange = { newExpanded ->
                    currentExpanded.value = if (newExpanded) word.word else null
                },
                onPlay = TwWordActionCallback(
                    viewModel = state.value as TwViewModel,
                    word = word,
                    kind = 0
                ),
                onFavorite = TwWordActionCallback(
                    viewModel = state.value as TwViewModel,
                    word = word,
                    kind = 1
                ),
                onMastered = TwWordActionCallback(
                    viewModel = state.value as TwViewModel,
                    word = word,
                    kind = 2
                )
            )
        }
    }
}
