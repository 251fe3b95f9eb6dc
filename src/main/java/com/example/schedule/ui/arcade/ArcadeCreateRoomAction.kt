/*
 * The create button of the arcade lobby: creates a room of the selected game type under the typed
 * room number (blank for a random one), ignored while a request is loading.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

class ArcadeCreateRoomAction(
    private val viewModel: ArcadeViewModel,
    private val inputState: MutableState<String>,
    private val selectedTypeState: MutableState<ArcadeGameType>,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        val manager = viewModel.gameManager
        val state = manager.mutableUiState.value
        if (state.loading) return
        manager.mutableUiState.value = state.copy(loading = true, error = null)
        manager.createRoom(inputState.value, selectedTypeState.value)
    }
}
