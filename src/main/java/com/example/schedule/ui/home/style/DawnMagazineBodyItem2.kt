/*
 * Wraps the magazine hero as a lazy-list item, passing progress, the quote, UI state and semester
 * straight through unchanged.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnMagazineBodyItem2(progress: Float, quote: FunnyQuote?, uiState: HomeUiState, semester: StyleSemester) {
    DawnMagazineHero(uiState, semester, progress, quote)
}
