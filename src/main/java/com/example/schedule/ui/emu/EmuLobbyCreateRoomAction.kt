/*
 * Runs the create-room request for an NES session and applies its Result to shared Compose state.
 * Success stores the room id, marks the user as host and saves the id, while failure fills in the
 * error message.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.example.schedule.ui.arcade.ArcadeViewModel

// Creates an NES room and remembers its id in the emulator preferences.
private class EmuLobbyCreateRoomAction(
    private val model: ArcadeViewModel,
    private val hostName: MutableState<String>,
    private val context: Context,
    private val roomId: MutableState<String>,
    private val hosting: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val creating: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // A blank host name is sent as an empty string.
        model.apiCreateRoom(hostName.value.ifBlank { "" }, "NES")
        .onSuccess { room ->
            roomId.value = room.roomId
            hosting.value = true
            // The id goes into the nes_emu preferences under nes_net_room, and the edit extension
            // applies asynchronously by default.
            context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE).edit { putString("nes_net_room", room.roomId) }
        }
        .onFailure {
            errorMessage.value = it.message ?: "创建房间失败"
        }
        // creating is cleared after both branches, so the busy state ends on success and on
        // failure alike.
        creating.value = false
    }
}
