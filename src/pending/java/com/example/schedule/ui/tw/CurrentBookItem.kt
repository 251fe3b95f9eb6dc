/*
 * Reading uiState.value during composition makes this item recompose whenever hub state changes.
 * The card shows that state's book and total. Its NavigateBackAction(3, selectedIndex) is
 * remembered without keys, so it is built only once.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.CurrentBookItem(uiState: State<TwHubUi>, selectedIndex: MutableState<Int>) {
    val state = uiState.value
    CurrentBookCard(state.book, state.total, remember { NavigateBackAction(3, selectedIndex) })
}
