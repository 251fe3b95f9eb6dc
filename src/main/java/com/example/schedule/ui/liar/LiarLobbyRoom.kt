/*
 * Immutable summary of one open room shown in the lobby.
 */
package com.example.schedule.ui.liar

data class LiarLobbyRoom(
    val roomId: String,
    val hostName: String,
    val hostAvatar: String,
    val playerCount: Int,
    val createdAt: Long,
)
