/*
 * Publishes the other side's clock every 500 ms until cancelled: white when turnStone is 1,
 * otherwise black.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

internal suspend fun ProduceStateScope<Long>.oppClockLoop(room: GomoRoom) {
    while (true) {
        val black = room.clockBlackMs
        val white = room.clockWhiteMs
        val startedAt = room.turnStartedAt
        val elapsed = System.currentTimeMillis() - startedAt
        // Elapsed time is subtracted only while PLAYING with turnStartedAt above 0; otherwise the
        // stored value is shown unchanged.
        value = if (room.status == RoomStatus.PLAYING && startedAt > 0L) {
            if (room.turnStone == 1) white - elapsed else black - elapsed
        } else if (room.turnStone == 1) white else black
        delay(500L)
    }
}
