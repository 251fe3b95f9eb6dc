/*
 * Builds a lazy-list item that holds a horizontal LazyRow of chips, with 16 dp side padding and 8
 * dp between chips; TodayMagHeaderRow supplies the row's items.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.HomeUiState

// Horizontal row of chips; its content is rebuilt only when state or actions change.
internal class TodayMagBodyLambda3(
  private val state: HomeUiState,
  private val actions: HomeStyleActions,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // remember keyed on state and actions keeps the same content lambda across recompositions
    // until either one changes, so LazyRow does not get a new content function on every pass.
    val function: LazyListScope.() -> Unit = remember(state, actions) {
      TodayMagHeaderRow(state, actions)
    }
    LazyRow(
      contentPadding = PaddingValues(horizontal = 16.dp),
      reverseLayout = false,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      content = function,
    )
  }
}
