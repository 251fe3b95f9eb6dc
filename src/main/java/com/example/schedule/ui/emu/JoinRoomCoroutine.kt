/*
 * Trims the typed room code and asks the view model to join that room. On success it writes the
 * returned room id into roomIdState, clears joiningState and saves the id in the "nes_emu"
 * preferences under "nes_net_room". On failure it shows the error's message, or a fixed fallback
 * text when the message is null.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.arcade.ArcadeViewModel

internal class JoinRoomCoroutine(
    private val viewModel: ArcadeViewModel,
    private val roomCodeInput: MutableState<String>,
    private val context: Context,
    private val roomIdState: MutableState<String?>,
    private val joiningState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        val code = roomCodeInput.value.trim()
        val result = viewModel.apiJoinRoom(code)
        result.onSuccess { room ->
            roomIdState.value = room.roomId
            joiningState.value = false
            context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE)
                .edit().putString("nes_net_room", room.roomId).apply()
        }
        result.onFailure { errorState.value = it.message ?: "加入房间失败" }
        // Reset after either outcome, so the lobby buttons, which are disabled while busy, become
        // usable again.
        busyState.value = false
    }

}
