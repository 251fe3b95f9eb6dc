/*
 * Polls the saved room every two seconds, looping until the coroutine is cancelled. Once the room
 * has left WAITING, it records whether the current user is the host. A room reported as missing is
 * forgotten both in state and in preferences.
 */
package com.example.schedule.ui.emu

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.schedule.ui.arcade.ArcadeViewModel

// 联机房监听：状态不再是 WAITING 时判断自己是不是房主
suspend fun pollNetRoom(
    model: ArcadeViewModel,
    roomState: MutableState<String?>,
    statusState: MutableState<Boolean>,
    context: Context
) {
    // Returns at once when no room is saved, so nothing is polled.
    val rid = roomState.value ?: return
    kotlinx.coroutines.delay(2000)
    while (true) {
        val r = model.apiFetchRoom(rid)
        r.onSuccess { room ->
            if (room.status != com.example.schedule.ui.arcade.ArcadeStatus.WAITING) {
                val myName = model.gameManager.myName()
                // 自己是否为房主
                statusState.value = (room.hostName == myName)
            }
        }
        // 房间不存在时清理本地保存的房间号
        r.exceptionOrNull()?.let { e ->
            if (e.message?.contains("不存在") == true) {
                roomState.value = null
                context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE)
                    .edit().remove("nes_net_room").apply()
            }
        }
        kotlinx.coroutines.delay(2000)
    }
}
