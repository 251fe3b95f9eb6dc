/*
 * Places the join-room card content inside a GlassCard as a lazy list item, forwarding the skin,
 * view model, input state and UI state unchanged.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun LazyItemScope.ArcadeJoinRoomItem(
    skin: SkinSpec,
    viewModel: ArcadeViewModel,
    inputState: MutableState<String>,
    uiState: State<ArcadeUiState>
) {
    GlassCard {
        ArcadeJoinRoomCardContent(skin, viewModel, inputState, uiState)
    }
}
