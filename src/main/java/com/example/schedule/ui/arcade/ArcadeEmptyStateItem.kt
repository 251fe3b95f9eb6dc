/*
 * Wraps the empty-state hint in a padded GlassCard, so it appears as one item in the lazy lobby
 * list, styled like the room cards.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

/** 无房间时的提示卡片。 */
@Composable
internal fun LazyItemScope.ArcadeEmptyStateItem(
    skin: SkinSpec,
) {
    GlassCard(
        content = { ArcadeEmptyStateText(skin) },
    )
}
