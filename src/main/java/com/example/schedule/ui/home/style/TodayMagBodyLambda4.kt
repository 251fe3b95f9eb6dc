/*
 * Builds a lazy-list item that shows the quote from state in corner brackets as a chip drawn
 * selected, with taps sent to actions.onEditQuote.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.HomeUiState

internal class TodayMagBodyLambda4(
  private val state: HomeUiState,
  private val actions: HomeStyleActions,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    MagChip(
      label = "「 ${state.quoteText} 」",
      onClick = actions.onEditQuote,
      selected = true,
    )
  }
}
