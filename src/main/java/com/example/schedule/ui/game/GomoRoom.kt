/*
 * Immutable snapshot of one game room: its status, version, both players, move and chat history,
 * the result and timestamps, and the per-side clocks and turn timing.
 */
package com.example.schedule.ui.game

data class GomoRoom(
    val roomId: String,
    val status: RoomStatus,
    val version: Int,
    val hostName: String,
    val hostAvatar: String,
    val guestName: String?,
    val guestAvatar: String?,
    val moves: List<GomoMove>,
    val messages: List<GomoMsg>,
    val winner: String?,
    val createdAt: Long,
    val finishedAt: Long?,
    val lastMoveAt: Long?,
    val clockBlackMs: Long,
    val clockWhiteMs: Long,
    val turnStartedAt: Long,
    val turnStone: Int,
)
