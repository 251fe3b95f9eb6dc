/*
 * Builds the ready-room notice from the room id and the hosting flag, calling the user host when
 * hosting is true and guest otherwise. Reading both states in Content makes the text recompose
 * when either one changes.
 */
package com.example.schedule.ui.emu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

// Status line shown once an online room is ready.
private class EmuLobbyStatusTextLambda(
    private val color: androidx.compose.ui.graphics.Color,
    private val roomId: MutableState<String>,
    private val hosting: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        val s = "🎮 联机房间已就绪：${roomId.value}\n在上方 ROM 列表点「联机」进入（${if (hosting.value) "你是房主" else "你是客人"}）"
        Text(s, Modifier.padding(10.dp), color = color, fontSize = 12.sp)
    }
}
