/*
 * Draws an elevated, full-width glass card with 16 dp padding whose body is the favorites loading
 * state, drawn by FavoritesLoadingContent.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

/**
 * It takes a LazyItemScope, so a lazy list item lambda can call it directly.
 */
internal object FavoritesCardItemContent {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    GlassCard(modifier = Modifier.fillMaxWidth(), padding = 16.dp, highlighted = true) { FavoritesLoadingContent() }
  }
}
