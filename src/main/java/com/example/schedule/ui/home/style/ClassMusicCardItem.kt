/*
 * Draws a pill-shaped, translucent white card as a lazy-list item. The card's body comes from the
 * home UI state, and tapping it triggers the quote-editing action.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.HomeUiState

class ClassMusicCardItem(
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions
) {
    /**
     * Declared as a member extension on LazyItemScope, so it can only be called with a
     * LazyItemScope receiver.
     */
    @Composable
    fun LazyItemScope.invoke() {
        StyleCard(
            fillColor = Color.White.copy(alpha = 0.62f),
            cornerRadius = 99.dp,
            borderColor = Color.White.copy(alpha = 0.65f),
            elevation = 0.dp,
            onClick = actions.onEditQuote
        ) {
            ClassMusicCardContent(uiState = uiState)
        }
    }
}
