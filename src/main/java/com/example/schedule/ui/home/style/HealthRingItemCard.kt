/*
 * Wraps the semester card content in a StyleCard so it can be used as a lazy list item, inset 16dp
 * horizontally, with 18dp corners and a background at 4% alpha. Because invoke extends
 * LazyItemScope, it can only be called inside a lazy list item block. Each composition creates a
 * fresh content object and invokes it at once.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.HomeUiState

internal class HealthRingItemCard(
    private val today: StyleToday,
    private val semester: StyleSemester,
    private val state: HomeUiState
) {
    @Composable
    operator fun LazyItemScope.invoke() = StyleCard(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        cornerRadius = 18.dp,
        fillColor = Color.White,
    ) {
        HealthRingItemCardContent(today, semester, state)()
    }
}
