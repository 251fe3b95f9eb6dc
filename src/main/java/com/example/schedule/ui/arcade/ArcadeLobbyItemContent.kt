/*
 * Renders the lobby room at the given index as a clickable GlassCard, and the index must be within
 * items. The click action is remembered with viewModel and room as keys, so it is rebuilt only
 * when one of them changes.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

@Composable
fun LazyItemScope.ArcadeLobbyItemContent(
    items: List<ArcadeRoom>,
    index: Int,
    viewModel: ArcadeViewModel,
    skin: SkinSpec,
) {
    val room = items.get(index)
    val onClick = remember(viewModel, room) { ArcadeJoinRoomAction(viewModel, room) }
    GlassCard(
        padding = 12.dp,
        onClick = onClick,
        content = { ArcadeRoomRowContent(room, skin) },
    )
}
