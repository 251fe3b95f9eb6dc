/*
 * Immutable snapshot of one arcade room; the guest fields, state, last input and winner are
 * nullable, while messages is always a list.
 */
package com.example.schedule.ui.arcade

data class ArcadeRoom(
    val roomId: String,
    val gameType: String,
    val status: ArcadeStatus,
    val version: Int,
    val hostName: String,
    val hostAvatar: String,
    val guestName: String?,
    val guestAvatar: String?,
    val state: String?,
    val lastInput: String?,
    val winner: String?,
    val messages: List<com.example.schedule.ui.game.GomoMsg>
)
