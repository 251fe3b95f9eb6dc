/*
 * Draws the same elevated 16 dp glass card as the loading card, but its body is the favorites
 * empty state, drawn by FavoritesEmptyStateContent.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

internal object FavoritesSecondCardItemContent {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    GlassCard(modifier = Modifier.fillMaxWidth(), padding = 16.dp, highlighted = true) { FavoritesEmptyStateContent() }
  }
}
