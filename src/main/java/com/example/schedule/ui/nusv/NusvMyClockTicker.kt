/*
 * Publishes the player's remaining clock time every 500 ms, for as long as the producer coroutine
 * runs. Outside a playing, started turn, the base value is shown unchanged.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.ProduceStateScope

import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.RoomStatus

import kotlinx.coroutines.delay

private class NusvMyClockTicker(
    private val room: GomoRoom,
    private val isMyTurn: Boolean,
    private val baseClockMs: Long,
) {
    suspend fun run(scope: ProduceStateScope<Long>) {
        while (true) {
            val now = System.currentTimeMillis()
            // Time elapsed since the room's turn began. For example, 12 000 ms after turnStartedAt
            // with baseClockMs 30 000, the clock shows 18 000.
            val turnMs = now - room.turnStartedAt
            scope.value = (if (room.status == RoomStatus.PLAYING && room.turnStartedAt > 0 && isMyTurn)
                baseClockMs - turnMs else baseClockMs)
            delay(500)
        }
    }
}
