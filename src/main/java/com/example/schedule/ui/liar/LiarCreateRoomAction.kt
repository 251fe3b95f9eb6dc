/*
 * Click action that starts room creation with the current code and player count, only when no load
 * is running and a player id exists.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * 创建房间 lambda.
 */
class LiarCreateRoomAction(
    private val viewModel: LiarViewModel,
    private val codeState: MutableState<String>,
    private val playerCountState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val code = codeState.value
        val playerCount = playerCountState.intValue
        val manager = viewModel.manager
        val uiState = manager.uiState
        val current = uiState.value
        if (!current.isLoading && current.playerId.isNotBlank()) {
            // Setting isLoading first makes repeated clicks fail the guard above while it stays
            // true.
            uiState.value = current.copy(isLoading = true, message = null)
            manager.scope.launch {
                manager.requestCreateRoom(code, current, playerCount)
            }
        }
    }
}
