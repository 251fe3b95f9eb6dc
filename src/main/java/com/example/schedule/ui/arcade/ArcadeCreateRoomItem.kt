/*
 * Wraps the create-room card content in a GlassCard as a lazy list item, passing the skin, view
 * model and shared state holders through unchanged so that list and card work on the same state.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun LazyItemScope.ArcadeCreateRoomItem(
    skin: SkinSpec,
    viewModel: ArcadeViewModel,
    selectedTypeState: MutableState<ArcadeGameType>,
    inputState: MutableState<String>,
    uiState: State<ArcadeUiState>
) {
    GlassCard {
        ArcadeCreateRoomCardContent(skin, viewModel, selectedTypeState, inputState, uiState)
    }
}
