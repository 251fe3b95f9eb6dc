/*
 * Publishes the opponent's clock every 500 ms, for as long as the producer coroutine runs. It
 * subtracts the current turn's elapsed time from baseClockMs while the room is playing and a turn
 * has started; otherwise it shows baseClockMs.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.ProduceStateScope

import com.example.schedule.ui.game.GomoRoom
import com.example.schedule.ui.game.RoomStatus

import kotlinx.coroutines.delay

private class NusvOppClockTicker(
    private val room: GomoRoom,
    private val isOpponentTurn: Boolean,
    private val baseClockMs: Long,
) {
    suspend fun run(scope: ProduceStateScope<Long>) {
        while (true) {
            val now = System.currentTimeMillis()
            val turnMs = now - room.turnStartedAt
            // isOpponentTurn is fixed when the ticker is built, while room status and
            // turnStartedAt are read again on every tick.
            scope.value = (if (room.status == RoomStatus.PLAYING && room.turnStartedAt > 0 && isOpponentTurn)
                baseClockMs - turnMs else baseClockMs)
            delay(500)
        }
    }
}
