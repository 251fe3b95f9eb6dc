/*
 * Builds a lazy-list item that shows the displayed month and day with a down marker as a chip, and
 * its taps go to actions.onPickDate; no selected flag is passed.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.HomeUiState

internal class TodayMagBodyLambda5(
  private val state: HomeUiState,
  private val actions: HomeStyleActions,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    MagChip(
      label = "${state.displayDate.monthValue}月${state.displayDate.dayOfMonth}日 ▾",
      onClick = actions.onPickDate,
    )
  }
}
