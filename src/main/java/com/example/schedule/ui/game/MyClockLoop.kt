/*
 * Publishes the clock of the side to move every 500 ms until cancelled; turnStone 1 selects black,
 * otherwise white.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

internal suspend fun ProduceStateScope<Long>.myClockLoop(room: GomoRoom) {
    while (true) {
        val black = room.clockBlackMs
        val white = room.clockWhiteMs
        val startedAt = room.turnStartedAt
        val elapsed = System.currentTimeMillis() - startedAt
        // Elapsed time is subtracted only while PLAYING with turnStartedAt above 0. For example,
        // 60000 ms left with 1500 ms elapsed shows 58500.
        value = if (room.status == RoomStatus.PLAYING && startedAt > 0L) {
            if (room.turnStone == 1) black - elapsed else white - elapsed
        } else if (room.turnStone == 1) black else white
        delay(500L)
    }
}
