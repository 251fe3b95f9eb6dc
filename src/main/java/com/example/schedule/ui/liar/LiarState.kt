/*
 * Immutable snapshot of one room's game: its status, round, table card, whose turn it is, the last
 * play, the players, the log and the winner.
 */
package com.example.schedule.ui.liar

data class LiarState(
    val roomId: String,
    val status: LiarStatus,
    val version: Int,
    val roundNo: Int,
    val tableCard: String?,
    val currentPlayer: String?,
    val lastPlayPlayer: String?,
    val lastPlayCount: Int,
    val players: List<LiarPlayer>,
    val log: List<LiarLogEntry>,
    val winner: String?,
    val messages: List<com.example.schedule.ui.game.GomoMsg>,
)
