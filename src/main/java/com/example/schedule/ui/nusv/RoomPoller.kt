/*
 * Refreshes the room list immediately, then every 3000 ms.
 */
package com.example.schedule.ui.nusv

import com.example.schedule.ui.game.GomoViewModel
import kotlinx.coroutines.delay

/** 先刷新一次房间列表，之后每 3 秒刷新一次 */
internal suspend fun pollRooms(model: GomoViewModel) {
    model.refreshRooms()
    // The loop never ends on its own; it stops only when the calling coroutine is cancelled, which
    // takes effect at delay.
    while (true) { delay(3000L)
        model.refreshRooms()
    }
}
