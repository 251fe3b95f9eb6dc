/*
 * Click action that starts room creation with the current code and player count, only when no load
 * is running and a player id exists.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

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
        val manager = viewModel.gameManager
        val current = manager.uiState.value
        if (!current.loading && current.myName.isNotBlank()) {
            // The manager sets loading first, which makes repeated clicks fail the guard above
            // while it stays true.
            manager.createRoom(code, playerCount)
        }
    }
}
