/*
 * Search callback for the score list: forwards each query, together with its view model, scope,
 * text state and list state, to submitSearch.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Search callback for the score list. */
internal fun scoreSearchHandler(
    viewModel: ScoreViewModel,
    scope: CoroutineScope,
    state: MutableState<String>,
    listState: LazyListState
): (String) -> Unit = { query ->
    submitSearch(viewModel, scope, state, listState, query)
}
